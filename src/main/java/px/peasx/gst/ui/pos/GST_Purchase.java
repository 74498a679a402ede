/*
 * A GST purchase report. loadAll fetches the purchase rows for the selected period on a
 * SwingWorker thread into the inherited list. The table is filled only when loaded accepts the
 * finished worker. Enter opens the selected row's voucher in a Purchase window.
 */
package px.peasx.gst.ui.pos;

import javax.swing.SwingWorker;

import px.peasx.gst.db.GSTR1_Loader;
import px.peasx.ui.pos.entr.ui.Purchase;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class GST_Purchase extends GST_PosReport {

	public GST_Purchase() {

	}

	@Override
	public void setHeadline() {
		getLblHeadline().setText("GST | PURCHASE");
	}

	@Override
	public void loadAll() {
		SwingWorker<Void, Void> loader = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				long from = getFirstMillis();
				long to = getLastMillis();
				list = new GSTR1_Loader().getPurchase(from, to);
				return null;
			}

			@Override
			protected void done() {
				// done() runs on the event thread, so setTableItem can safely change the table
				// here.
				if (loaded(this, getTable())) {
					setTableItem();
				}
			}

		};
		loader.execute();
	}

	@Override
	public void setTableKey() {
		TableKeysAction tKey = new TableKeysAction(getTable());
		tKey.onENTER(() -> {
			// A selected row of -1 means no selection, so Enter then opens nothing.
			if (getTable().getSelectedRow() < 0) {
				return;
			}
			new WindowOpener(this).OpenDown(new Purchase(getMasterId()));
		});
	}

}

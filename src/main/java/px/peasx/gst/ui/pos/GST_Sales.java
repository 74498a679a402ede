/*
 * A GST sales report. loadAll reads the period bounds and loads the sale rows on a SwingWorker
 * thread into the inherited list. The table is filled on the event thread once loaded accepts the
 * worker. Enter opens the selected row's voucher in an Entr_Sale window.
 */
package px.peasx.gst.ui.pos;

import javax.swing.SwingWorker;

import px.peasx.gst.db.GSTR1_Loader;
import px.peasx.ui.pos.entr.ui.Entr_Sale;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

public class GST_Sales extends GST_PosReport {

	public GST_Sales() {

	}

	@Override
	public void setHeadline() {
		getLblHeadline().setText("GST | SALES");
	}

	@Override
	public void loadAll() {
		SwingWorker<Void, Void> loader = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				long from = getFirstMillis();
				long to = getLastMillis();
				list = new GSTR1_Loader().getSale(from, to);
				// Prints the row count to standard output; the UI is not affected.
				System.out.println("List found: " + list.size());
				return null;
			}

			@Override
			protected void done() {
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
			// Enter is ignored when no row is selected.
			if (getTable().getSelectedRow() < 0) {
				return;
			}
			new WindowOpener(this).OpenDown(new Entr_Sale(getMasterId()));
		});
	}

}

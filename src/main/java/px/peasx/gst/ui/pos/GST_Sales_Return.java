package px.peasx.gst.ui.pos;

import javax.swing.SwingWorker;

import px.peasx.gst.db.GSTR1_Loader;
import px.peasx.ui.pos.entr.ui.SaleR;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

/**
 * GST report of credit and debit notes loaded through getCrDrNote. Enter opens the row as a sale
 * return.
 */
public class GST_Sales_Return extends GST_PosReport {

	public GST_Sales_Return() {

	}

	@Override
	public void setHeadline() {
		getLblHeadline().setText("GST | CREDIT AND DEBIT NOTES");
	}

	@Override
	public void loadAll() {
		SwingWorker<Void, Void> loader = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				long from = getFirstMillis();
				long to = getLastMillis();
				// Loads the same list as the purchase-return report. Only the window that Enter
				// opens differs.
				list = new GSTR1_Loader().getCrDrNote(from, to);
				return null;
			}

			@Override
			protected void done() {
				setTableItem();
			}

		};
		loader.execute();
	}

	@Override
	public void setTableKey() {
		TableKeysAction tKey = new TableKeysAction(getTable());
		tKey.onENTER(() -> {
			// Every row opens as a sale return, whatever kind of note it is.
			new WindowOpener(this).OpenDown(new SaleR(getMasterId()));
		});
	}

}

package px.peasx.gst.ui.pos;

import javax.swing.SwingWorker;

import px.peasx.gst.db.GSTR1_Loader;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

/**
 * GST report of credit and debit notes loaded through getCrDrNote. Enter opens the note as a
 * sale return or a purchase return, after its voucher group.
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
			if (getTable().getSelectedRow() < 0) {
				return;
			}
			// Each note opens in its own window.
			new WindowOpener(this).OpenDown(getNoteWindow());
		});
	}

}

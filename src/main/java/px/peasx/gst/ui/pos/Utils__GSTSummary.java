/*
 * Fills a per-tax-rate GST summary table owned by a host frame. The host first hands over its
 * table, its date pickers and its four total labels through the setters. loadAll then reads the
 * period and, on a background thread, loads the tax list and the voucher tax rows. On the event
 * thread it builds one row per tax and sums the tax amounts per voucher group into columns 4 to 7.
 * setTotals then adds those columns into the labels.
 */
package px.peasx.gst.ui.pos;

import com.peasx.desktop.utils.files.Table_XLSExport;
import com.peasx.desktop.utils.xtra.Decimals;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.accounts.v3.db.tax.TaxList;
import px.accounts.v3.models.Statutory;
import px.peasx.gst.db.GSTR_PosLoader;
import px.peasx.gst.model.GSTPos;
import px.peasx.gst.ui.GST_Frame;

import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__GSTSummary {

	public Utils__GSTSummary(JInternalFrame frame) {
		this.frame = frame;
	}

	public void loadAll() {

		SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				// Runs off the event thread, so the pickers are only read here and no UI is
				// changed.
				long[] period = DatePkrs.getPeriod(pkrF, pkrT);
				taxList = new TaxList().all().get();
				posList = new GSTR_PosLoader().getTaxSummary(period);
				return null;
			}

			@Override
			protected void done() {
				// After an error the totals are those of the emptied table.
				if (GST_Frame.loaded(this, table)) {
					// setTableItem and setTotals use table, tModel, tStyle and the labels, so
					// setTable and setLabels must be called before any load completes.
					setTableItem();
				}
				setTotals();
			}
		};
		// A new single-thread executor is made on each call. It only starts the worker, and done()
		// still runs on the event thread. Shut down at once, it still runs the scheduled worker and
		// then lets its thread end.
		ScheduledExecutorService starter = Executors.newSingleThreadScheduledExecutor();
		starter.schedule(task, 0, TimeUnit.MILLISECONDS);
		starter.shutdown();

	}

	private void setTableItem() {
		// Old rows are cleared first, so reloading does not append to the previous result.
		tStyle.clearRows();
		for (Statutory tax : taxList) {
			// Columns 0 to 3 hold the id, type, name and rate. Columns 4 to 7 start blank and are
			// filled by showTax.
			tModel.addRow(new Object[] { "" + tax.getId(), "" + tax.getTaxType(), "" + tax.getTaxName(), Decimals.get2(tax.getIntegratedTax()), "", "", "", "" });
		}
		tModel.fireTableDataChanged();

		for (int r = 0; r < table.getRowCount(); r++) {
			// Reads back the rate text written to column 3 as a double, which showTax then
			// compares against each voucher rate.
			double taxP = tStyle.getDouble(r, 3);
			showTax(r, taxP);
			tModel.fireTableDataChanged();
		}

	}

	// Sums the tax amounts per voucher group for one tax rate row
	private void showTax(int row, double taxP) {
		BigDecimal purchase = BigDecimal.ZERO;
		BigDecimal sale = BigDecimal.ZERO;
		BigDecimal pR = BigDecimal.ZERO;
		BigDecimal sR = BigDecimal.ZERO;

		for (GSTPos gst : posList) {
			// Rates are matched by exact double equality. A row reading 18.00 collects entries
			// whose rate is 18.0; an entry whose rate matches no row is counted nowhere.
			if (taxP == gst.getItaxRate()) {
				// Groups 3 and 1 go to columns 4 and 5, groups 5 and 28 to column 6, and groups 2
				// and 29 to column 7; other groups are skipped. Example: two group-3 entries of 10
				// and 5.5 at this rate give 15.50 in column 4.
				if (gst.getVchGroup() == 3L) {
					purchase = purchase.add(new BigDecimal(gst.getItaxAmount()));
				}
				if (gst.getVchGroup() == 1L) {
					sale = sale.add(new BigDecimal(gst.getItaxAmount()));
				}
				if (gst.getVchGroup() == 5L || gst.getVchGroup() == 28L) {
					pR = pR.add(new BigDecimal(gst.getItaxAmount()));
				}
				if (gst.getVchGroup() == 2L || gst.getVchGroup() == 29L) {
					sR = sR.add(new BigDecimal(gst.getItaxAmount()));
				}
			}
		}
		table.setValueAt(Decimals.get2(purchase, true), row, 4);
		table.setValueAt(Decimals.get2(sale, true), row, 5);
		table.setValueAt(Decimals.get2(pR, true), row, 6);
		table.setValueAt(Decimals.get2(sR, true), row, 7);
	}

	private void setTotals() {
		BigDecimal purchase = BigDecimal.ZERO;
		BigDecimal sale = BigDecimal.ZERO;
		BigDecimal pR = BigDecimal.ZERO;
		BigDecimal sR = BigDecimal.ZERO;

		for (int r = 0; r < table.getRowCount(); r++) {
			// Sums the formatted cells back out of the table, so the totals always match what the
			// table shows.
			purchase = purchase.add(tStyle.getBigDecimal(r, 4));
			sale = sale.add(tStyle.getBigDecimal(r, 5));
			pR = pR.add(tStyle.getBigDecimal(r, 6));
			sR = sR.add(tStyle.getBigDecimal(r, 7));
		}
		l_purchase.setText(Decimals.get2(purchase));
		l_Sale.setText(Decimals.get2(sale));
		// The column 6 sum goes to the debit-note label and the column 7 sum to the credit-note
		// label, matching the argument order of setLabels.
		l_drNote.setText(Decimals.get2(pR));
		l_crNote.setText(Decimals.get2(sR));
	}

	public void setTable(JTable table) {
		this.table = table;
		// The cast requires the table to use a DefaultTableModel, since rows are added to it
		// directly.
		this.tModel = (DefaultTableModel) table.getModel();
		this.tStyle = new TableStyle(table);

		tStyle.cellAlignRight(3);
		tStyle.cellAlignRight(4);
		tStyle.cellAlignRight(5);
		tStyle.cellAlignRight(6);
		tStyle.cellAlignRight(7);
		tStyle.autoResize();

	}

	public void setDatePkrs(JXDatePicker pkrF, JXDatePicker pkrT) {
		this.pkrF = pkrF;
		this.pkrT = pkrT;
	}

	public void setLabels(JLabel l_purchase, JLabel l_Sale, JLabel l_drNote, JLabel l_crNote) {
		this.l_purchase = l_purchase;
		this.l_Sale = l_Sale;
		this.l_drNote = l_drNote;
		this.l_crNote = l_crNote;
	}

	public void setWinKeys() {
		WinKeysAction wKey = new WinKeysAction(frame);
		wKey.setFocusOnTable(table);
		// Needs table and pkrF, so it must be called after setTable and setDatePkrs.
		wKey.setFocusDuration(pkrF);
	}

	public void exportXls() {
		String[] colName = new String[] { "TAX TYPE", "TAX CLASS", "TAX %", "PURCHASE", "SALE", "DEBIT NOTE", "CREDIT NOTE" };
		// Column 0, the tax id, is left out of the export; the seven header names pair with
		// columns 1 to 7 in order.
		int[] col = new int[] { 1, 2, 3, 4, 5, 6, 7 };
		Table_XLSExport exporter = new Table_XLSExport(table, colName, col);
		new WindowOpener(frame).OpenDown(exporter);
	}

	/**
	 * Written by the background thread and read in done(), which SwingWorker runs after
	 * doInBackground has finished.
	 */
	ArrayList<GSTPos> posList = new ArrayList<>();
	ArrayList<Statutory> taxList = new ArrayList<>();
	JXDatePicker pkrF, pkrT;
	JTable table;
	JLabel l_purchase, l_Sale, l_drNote, l_crNote;
	DefaultTableModel tModel;
	TableStyle tStyle;
	JInternalFrame frame;
}

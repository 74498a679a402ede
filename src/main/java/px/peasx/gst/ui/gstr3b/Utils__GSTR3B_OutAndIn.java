/*
 * Builds the GSTR-3B section 3.1 table of outward and inward supplies for a date range. setupUI
 * styles the table and keeps its model, setPikrs stores and sets the two date pickers, and
 * prepareTable lays out six fixed rows with zero amounts. loadAll clears the table and appends the
 * rows computed by GSTR3b_3_1 on a SwingWorker thread. loadOutward works on the fixed rows
 * instead: it sums sales from GSTR1_Loader into rows 0 and 2, then calls loadTotal to write their
 * column sums into row 5.
 */
package px.peasx.gst.ui.gstr3b;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;

import globals.DateSetter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.peasx.gst.db.GSTR1_Loader;
import px.peasx.gst.gen.gstr3b.GSTR3b_3_1;
import px.peasx.gst.model.GSTPos;
import px.peasx.gst.ui.GST_Frame;

import uistyle.table.style.TableStyle;

public class Utils__GSTR3B_OutAndIn {

	TableStyle tStyle;
	DefaultTableModel tblModel;
	JTable table;
	JInternalFrame frame;

	public Utils__GSTR3B_OutAndIn(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setupUI(JTable table) {
		this.table = table;
		tblModel = (DefaultTableModel) table.getModel();
		tStyle = new TableStyle(table);
		tStyle.changeHeader();
		tStyle.cellAlign(COL_TAXABLE, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(COL_IGST, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(COL_SGST, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(COL_CGST, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(COL_CESS, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.autoResize();
	}

	/**
	 * Stores the pickers that the background loaders read, and sets their dates from the
	 * millisecond values f and t.
	 */
	public void setPikrs(JXDatePicker pikerFrom, JXDatePicker pikerTo, long f, long t) {
		this.pikerFrom = pikerFrom;
		this.pikerTo = pikerTo;
		pikerFrom.setDateInMillis(f);
		pikerTo.setDateInMillis(t);
	}

	/**
	 * Adds six rows, one per entry of slNos and gstColumns read at the same index, each with
	 * "0.00" in the five amount columns so that loadTotal can parse every cell.
	 */
	public void prepareTable() {
		tStyle.ClearRows();
		for (int i = 0; i < gstColumns.length; i++) {
			String[] rows = { slNos[i], gstColumns[i], "0.00", "0.00", "0.00", "0.00", "0.00" };
			tblModel.addRow(rows);
		}
	}

	public void loadAll() {
		// Clearing happens at once on the event thread; the new rows appear only when the worker
		// finishes.
		tStyle.ClearRows();
		load_3_1();
	}

	private void load_3_1() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				DateSetter ds = new DateSetter();
				long from = ds.getFirstMillisOfDay(pikerFrom);
				long to = ds.getLastMillisOfDay(pikerTo);

				objList = new GSTR3b_3_1(from, to).getList();
				return null;
			}

			@Override
			protected void done() {
				// Rows are appended only when GST_Frame.loaded accepts this worker and table.
				if (GST_Frame.loaded(this, table)) {
					for (Object[] row : objList) {
						tblModel.addRow(row);
					}
				}
			}
		};
		worker.execute();

	}

	private void loadOutward() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				DateSetter ds = new DateSetter();
				long from = ds.getFirstMillisOfDay(pikerFrom);
				long to = ds.getLastMillisOfDay(pikerTo);

				gstList = new GSTR1_Loader().getSale(from, to);
				System.out.println("Total Tax IO: " + gstList.size());
				return null;
			}

			@Override
			protected void done() {
				// Runs on the event thread after the sale list is loaded. The first pass totals
				// items with a non-zero tax rate into row 0, and the second totals zero-rate items
				// into row 2, so rows 0 and 2 must exist.
				BigDecimal totalTaxable = BigDecimal.ZERO;
				BigDecimal igst = BigDecimal.ZERO;
				BigDecimal nonIGst = BigDecimal.ZERO;
				BigDecimal cGst = BigDecimal.ZERO;
				BigDecimal sGst = BigDecimal.ZERO;
				BigDecimal cess = BigDecimal.ZERO;
				BigDecimal TWO = new BigDecimal("2");

				for (GSTPos pos : gstList) {
					System.out.println("Tax Rate: " + pos.getItaxRate());
					// Zero-rate items are left for the second pass.
					if (pos.getItaxRate() == 0.00d) {
						continue;
					}
					totalTaxable = totalTaxable.add(new BigDecimal(pos.getItemTotal()));
					cess = cess.add(new BigDecimal(pos.getCessAmount()));

					// Any flag containing Y counts as inter-state IGST; all other tax goes to the
					// CGST/SGST pool.
					if (pos.getIsInterState().contains("Y")) {
						igst = igst.add(new BigDecimal(pos.getItaxAmount()));
					} else {
						nonIGst = nonIGst.add(new BigDecimal(pos.getItaxAmount()));
					}

				}

				// Intra-state tax is halved to two places with banker's rounding: 300.05 gives
				// 150.025, which becomes 150.02 for both CGST and SGST.
				sGst = nonIGst.divide(TWO, 2, RoundingMode.HALF_EVEN);
				cGst = nonIGst.divide(TWO, 2, RoundingMode.HALF_EVEN);
				
				
				table.setValueAt(Decimals.get2(totalTaxable.doubleValue()), 0, COL_TAXABLE);
				table.setValueAt(Decimals.get2(igst.doubleValue()), 0, COL_IGST);
				table.setValueAt(Decimals.get2(cGst.doubleValue()), 0, COL_CGST);
				table.setValueAt(Decimals.get2(sGst.doubleValue()), 0, COL_SGST);
				table.setValueAt(Decimals.get2(cess.doubleValue()), 0, COL_CESS);

				// The accumulators are reset so the zero-rate pass starts from zero.
				totalTaxable = BigDecimal.ZERO;
				igst = BigDecimal.ZERO;
				nonIGst = BigDecimal.ZERO;
				cGst = BigDecimal.ZERO;
				sGst = BigDecimal.ZERO;
				cess = BigDecimal.ZERO;

				for (GSTPos pos : gstList) {
					System.out.println("Tax Rate: " + pos.getItaxRate());
					if (pos.getItaxRate() == 0.00d) {
						totalTaxable = totalTaxable.add(new BigDecimal(pos.getItemTotal()));
						cess = cess.add(new BigDecimal(pos.getCessAmount()));

						if (pos.getIsInterState().equals("Y")) {
							igst = igst.add(new BigDecimal(pos.getItaxAmount()));
						} else {
							nonIGst = nonIGst.add(new BigDecimal(pos.getItaxAmount()));
						}
					}
				}

				sGst = nonIGst.divide(TWO, 2, RoundingMode.HALF_EVEN);
				cGst = nonIGst.divide(TWO, 2, RoundingMode.HALF_EVEN);

				table.setValueAt(Decimals.get2(totalTaxable.doubleValue()), 2, COL_TAXABLE);
				table.setValueAt(Decimals.get2(igst.doubleValue()), 2, COL_IGST);
				table.setValueAt(Decimals.get2(cGst.doubleValue()), 2, COL_CGST);
				table.setValueAt(Decimals.get2(sGst.doubleValue()), 2, COL_SGST);
				table.setValueAt(Decimals.get2(cess.doubleValue()), 2, COL_CESS);

				loadTotal();

			}
		};
		worker.execute();

	}

	/**
	 * Adds up rows 0 to 4 of each amount column and writes the sums into row 5. The table needs at
	 * least six rows, and every summed cell's text must parse as a BigDecimal, such as "0.00".
	 * With taxable values 1000.00, 0, 250.00, 0 and 0, row 5 gets 1250.00.
	 */
	private void loadTotal() {
		BigDecimal taxable = BigDecimal.ZERO;
		BigDecimal igst = BigDecimal.ZERO;
		BigDecimal cgst = BigDecimal.ZERO;
		BigDecimal sgst = BigDecimal.ZERO;
		BigDecimal cess = BigDecimal.ZERO;

		for (int i = 0; i < 5; i++) {
			String taxableText = table.getValueAt(i, COL_TAXABLE).toString();
			String igstText = table.getValueAt(i, COL_IGST).toString();
			String cgstText = table.getValueAt(i, COL_CGST).toString();
			String sgstText = table.getValueAt(i, COL_SGST).toString();
			String cessText = table.getValueAt(i, COL_CESS).toString();

			taxable = taxable.add(new BigDecimal(taxableText));
			igst = igst.add(new BigDecimal(igstText));
			cgst = cgst.add(new BigDecimal(cgstText));
			sgst = sgst.add(new BigDecimal(sgstText));
			cess = cess.add(new BigDecimal(cessText));

		}

		table.setValueAt(Decimals.get2(taxable.doubleValue()), 5, COL_TAXABLE);
		table.setValueAt(Decimals.get2(igst.doubleValue()), 5, COL_IGST);
		table.setValueAt(Decimals.get2(cgst.doubleValue()), 5, COL_CGST);
		table.setValueAt(Decimals.get2(sgst.doubleValue()), 5, COL_SGST);
		table.setValueAt(Decimals.get2(cess.doubleValue()), 5, COL_CESS);

	}

	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");
	DateTimes dTime = new DateTimes();
	JLabel L_TotalValue;
	JLabel L_Taxable;
	JLabel L_Cgst;
	JLabel L_Sgst;
	JLabel L_Igst;
	JLabel L_Cess;
	JLabel L_Invoice;
	JLabel L_InterState;
	JLabel L_IntraState;
	JXDatePicker pikerFrom;
	JXDatePicker pikerTo;

	ArrayList<GSTPos> gstList = new ArrayList<>();
	List<Object[]> objList = new ArrayList<>();

	/**
	 * The empty last entry labels the total row that loadTotal fills.
	 */
	String slNos[] = { "a", "b", "c", "d", "e", "" };
	String[] gstColumns = { "Outward Taxable supplies (other than zero rated, nil rated and exempted)",
			"Outward Taxable supplies (zero rated)", "Other Outward Taxable supplies (Nil rated, exempted)",
			"Inward supplies (liable to reverse charge)", "Non-GST Outward supplies", "Total" };

	/**
	 * Column 0 holds the slNos letter and column 1 the gstColumns text; columns 2 to 6 are the
	 * amounts that setupUI aligns right.
	 */
	final static int COL_SL = 0;
	final static int NATURE = 1;
	final static int COL_TAXABLE = 2;
	final static int COL_IGST = 3;
	final static int COL_CGST = 4;
	final static int COL_SGST = 5;
	final static int COL_CESS = 6;

}

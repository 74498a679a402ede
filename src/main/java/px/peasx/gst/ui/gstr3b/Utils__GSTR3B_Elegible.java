/*
 * Loads rows from GSTR3b_4 for a date range into a Swing table. setupUI(JTable) styles the table
 * and keeps its model, and setupUI with pickers sets the date range. loadAll fetches the rows on a
 * SwingWorker thread and replaces the table contents on the event thread. allOtherITC separately
 * totals purchase tax, split into inter-state and local supply, and writes the totals into one
 * given table row.
 */
package px.peasx.gst.ui.gstr3b;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;
import com.peasx.desktop.utils.xtra.Duration;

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

import px.peasx.gst.db.GSTR3B_Loader;
import px.peasx.gst.gen.gstr3b.GSTR3b_4;
import px.peasx.gst.model.GSTPos;
import px.peasx.gst.ui.GST_Frame;

import uistyle.table.style.TableStyle;

public class Utils__GSTR3B_Elegible {

	int interstate, intrastate;
	BigDecimal invoiceValue, taxable, igst, cgst, sgst, cess, total;

	TableStyle tStyle;
	DefaultTableModel tblModel;
	JTable table;
	JInternalFrame frame;

	public Utils__GSTR3B_Elegible(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setupUI(JTable table) {
		this.table = table;
		tblModel = (DefaultTableModel) table.getModel();
		tStyle = new TableStyle(table);
		tStyle.changeHeader();
		tStyle.cellAlign(COL_IGST, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(COL_SGST, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(COL_CGST, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(COL_CESS, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.autoResize();
	}

	/**
	 * A zero from or to means no date was given, and that end then falls back to the matching
	 * element of the pair returned by Duration().getThisMonth().
	 */
	public void setupUI(JXDatePicker pkr_from, JXDatePicker pkr_to, long from, long to) {
		this.pikerFrom = pkr_from;
		this.pikerTo = pkr_to;
		long[] month = new Duration().getThisMonth();
		pikerFrom.setDateInMillis((from == 0) ? month[0] : from);
		pikerTo.setDateInMillis((to == 0) ? month[1] : to);
	}

	public void loadAll() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				DateSetter ds = new DateSetter();
				// Both end days are included: the range runs from the first millisecond of the
				// start day to the last millisecond of the end day.
				long from = ds.getFirstMillisOfDay(pikerFrom);
				long to = ds.getLastMillisOfDay(pikerTo);

				gstList = new GSTR3b_4(from, to).getList();
				return null;
			}

			@Override
			protected void done() {
				// The table is refilled only when GST_Frame.loaded accepts this worker and table.
				if (GST_Frame.loaded(this, table)) {
					setTableItem();
				}
			}
		};
		worker.execute();
	}

	private void setTableItem() {
		tStyle.ClearRows();
		for (Object[] obj : gstList)
			tblModel.addRow(obj);

	}

	/**
	 * Sums tax on purchases from GSTR3B_Loader between f and t and writes IGST, CGST, SGST and
	 * cess into row tableRow; the table must already have that row.
	 */
	private void allOtherITC(long f, long t, int tableRow) {

		BigDecimal iGst = BigDecimal.ZERO;
		BigDecimal lGst = BigDecimal.ZERO;
		BigDecimal sGst = BigDecimal.ZERO;
		BigDecimal cGst = BigDecimal.ZERO;
		BigDecimal cess = BigDecimal.ZERO;

		ArrayList<GSTPos> tList = new GSTR3B_Loader().getPurchase(f, t);
		for (GSTPos pos : tList) {
			// Entries with an empty GSTIN add nothing to any total, cess included.
			if (pos.getGstin().isEmpty())
				continue;
			cess = cess.add(new BigDecimal(pos.getCessAmount()));
			// Any inter-state flag containing Y counts as IGST; all other tax is pooled as local
			// tax for the CGST/SGST split.
			if (pos.getIsInterState().contains("Y")) {
				iGst = iGst.add(new BigDecimal(pos.getItaxAmount()));
			} else {
				lGst = lGst.add(new BigDecimal(pos.getItaxAmount()));
			}
		}

		// Local tax is halved to two places with banker's rounding, and each half goes to both
		// SGST and CGST; for 101.25, the half 50.625 rounds to 50.62 for both.
		sGst = lGst.divide(new BigDecimal("2"), 2, RoundingMode.HALF_EVEN);
		cGst = lGst.divide(new BigDecimal("2"), 2, RoundingMode.HALF_EVEN);

		table.setValueAt(Decimals.get2(iGst), tableRow, COL_IGST);
		table.setValueAt(Decimals.get2(cGst), tableRow, COL_CGST);
		table.setValueAt(Decimals.get2(sGst), tableRow, COL_SGST);
		table.setValueAt(Decimals.get2(cess), tableRow, COL_CESS);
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

	List<Object[]> gstList = new ArrayList<>();

	String[] gstColumns = { "(A) ITC Available (Whether in full or part)", "      (1) Import of goods",
			"      (2) Import of services", "      (3) Inward supplies liable to reverse charge (other than 1 &2 above)", "      (4) Inward supplies from ISD",
			"      (5) All other ITC" , "(B) ITC Reversed", "      (1) As per Rule 42 and 43 of SGST/CGST rules", "      (2) Others",
			"(C) Net ITC Available (A)-(B)", "(D) Ineligible ITC", "      (1) As per section 17(5) of CGST//SGST Act",
			"      (2) Others" };

	/**
	 * Column indexes used by setupUI and allOtherITC; columns 2 to 5 hold the right-aligned
	 * amounts.
	 */
	final static int COL_SL = 0;
	final static int NATURE = 1;
	final static int COL_IGST = 2;
	final static int COL_CGST = 3;
	final static int COL_SGST = 4;
	final static int COL_CESS = 5;
}

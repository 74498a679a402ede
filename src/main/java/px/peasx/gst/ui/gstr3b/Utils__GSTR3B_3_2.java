/*
 * Fills a Swing table with rows built by GSTR3b_3_2 for the date range held in two date pickers. A
 * caller first passes the table to setupUI, which styles it and keeps its model, and passes the
 * pickers to setPikrs. loadAll then runs the query on a SwingWorker thread and, back on the event
 * thread, replaces the table rows with the result. gstList is the state shared between the
 * background step and the event-thread step.
 */
package px.peasx.gst.ui.gstr3b;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.xtra.DateTimes;

import globals.DateSetter;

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

import px.peasx.gst.gen.gstr3b.GSTR3b_3_2;
import px.peasx.gst.ui.GST_Frame;

import uistyle.table.style.TableStyle;

public class Utils__GSTR3B_3_2 {

	TableStyle tStyle;
	DefaultTableModel tblModel;
	JTable table;
	JInternalFrame frame;

	public Utils__GSTR3B_3_2(JInternalFrame frame) {
		this.frame = frame;
	}

	/**
	 * Must run before loadAll, because setTableItem uses the tStyle and tblModel set here; the
	 * cast assumes the table's model is a DefaultTableModel.
	 */
	public void setupUI(JTable table) {
		this.table = table;
		tblModel = (DefaultTableModel) table.getModel();
		tStyle = new TableStyle(table);
		tStyle.changeHeader();
		tStyle.cellAlign(COL_UR_TAXABLE, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(COL_UR_TAX, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(COL_C_TAXABLE, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(COL_C_TAX, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(COL_UIN_TAXABLE, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(COL_UIN_TAX, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.autoResize();
	}

	/**
	 * Stores the pickers that the background load reads, and sets their dates from the millisecond
	 * values f and t.
	 */
	public void setPikrs(JXDatePicker pikerFrom, JXDatePicker pikerTo, long f, long t) {
		this.pikerFrom = pikerFrom;
		this.pikerTo = pikerTo;
		pikerFrom.setDateInMillis(f);
		pikerTo.setDateInMillis(t);
	}

	public void loadAll() {
		loadUnReg();
	}

	private void loadUnReg() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() throws Exception {
				DateSetter ds = new DateSetter();
				// The range runs from the first millisecond of the start day to the last
				// millisecond of the end day, so both end days are included.
				long from = ds.getFirstMillisOfDay(pikerFrom);
				long to = ds.getLastMillisOfDay(pikerTo);

				gstList = new GSTR3b_3_2(from, to).getList();
				System.out.println("Total Tax IO: " + gstList.size());
				return null;
			}

			@Override
			protected void done() {
				// Rows are replaced only when GST_Frame.loaded accepts this worker and table.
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

	final static int COL_SL = 0;
	final static int POS = 1;
	final static int COL_UR_TAXABLE = 2;
	final static int COL_UR_TAX = 3;
	final static int COL_C_TAXABLE = 4;
	final static int COL_C_TAX = 5;
	final static int COL_UIN_TAXABLE = 6;
	final static int COL_UIN_TAX = 7;
}

/*
 * Drives one report screen: rows from R1_B2CL for a date range fill a table, keyboard shortcuts
 * reload and export, and the table can be written to a spreadsheet. setupUI(JTable) and
 * setupUI(pickers) must both run before loadAll, because the worker reads the pickers and done
 * writes into the table's model; setShortcuts needs both as well. loadAll fetches rows into list
 * on a SwingWorker thread, then setTableItems runs on the event thread and replaces the table
 * contents with them. The table, its model and list are the state the methods share.
 */
package px.peasx.gst.ui.gstr1;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.files.Table_To_Excel;
import com.peasx.desktop.utils.xtra.DateTimes;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.peasx.gst.gen.gstr1.R1_B2CL;
import px.peasx.gst.ui.GST_Frame;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Utils__GSTR1_B2CL {

	/**
	 * Keeps the frame so setShortcuts can bind window keys to it.
	 */
	public Utils__GSTR1_B2CL(JInternalFrame frame) {
		this.frame = frame;
	}

	// OBJ VARIABLE
	int interstate;
	int intrastate;
	BigDecimal invoiceValue;
	BigDecimal taxable;
	BigDecimal igst;
	BigDecimal cgst;
	BigDecimal sgst;
	BigDecimal cess;
	BigDecimal total;

	DefaultTableModel model;
	JTable table;
	JInternalFrame frame;

//SECTION implementor*************************
	public void setupUI(JTable table) {
		this.table = table;
		// The cast requires a DefaultTableModel, or it throws ClassCastException here; the model
		// is kept so setTableItems can add rows.
		model = (DefaultTableModel) table.getModel();
		TableStyle ts = new TableStyle(table);
		ts.changeHeader();
		// COL_SL holds the row id, which stays in the model for lookups but is not shown.
		ts.HideColumn(COL_SL);
		// Amount columns are right-aligned so their digits line up; the text columns keep the
		// default alignment.
		ts.cellAlign(COL_INV_VALUE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(COL_TAX_RATE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(COL_TAXABLE, TableStyle.CELL_ALIGN_RIGHT);
		ts.cellAlign(COL_CESS, TableStyle.CELL_ALIGN_RIGHT);

		ts.autoResize();
	}

	public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
		this.pikerFrom = dateFrom;
		this.pikerTo = dateTo;
	}

	public void setupUI(JLabel L_TotalValue, JLabel L_Taxable, JLabel L_Cgst, JLabel L_Sgst, JLabel L_Igst,
			JLabel L_Cess, JLabel L_Invoice, JLabel L_InterState, JLabel L_IntraState) {
		this.L_TotalValue = L_TotalValue;
		this.L_Taxable = L_Taxable;
		this.L_Cgst = L_Cgst;
		this.L_Sgst = L_Sgst;
		this.L_Igst = L_Igst;
		this.L_Cess = L_Cess;
		this.L_Invoice = L_Invoice;

		this.L_InterState = L_InterState;
		this.L_IntraState = L_IntraState;

	}

	public void loadAll() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {

				// The range runs from the first millisecond of the start picker's day to the last
				// of the end picker's day, as DateSetter computes them, so both end days are
				// included.
				long from, to;
				DateSetter ds = new DateSetter();
				from = ds.getFirstMillisOfDay(pikerFrom);
				to = ds.getLastMillisOfDay(pikerTo);
				// The list field is replaced whole, not filled; done runs on the event thread only
				// after this returns, so setTableItems reads the new list.
				list = new R1_B2CL(from, to).getList();
				return null;
			}

			@Override
			protected void done() {
				// done also runs when doInBackground threw; then the table is emptied and the error
				// shown instead of the previous result.
				if (GST_Frame.loaded(this, table)) {
					setTableItems();
				}
			}

		};
		worker.execute();
	}

	public void setShortcuts() {
		WinKeysAction action = new WinKeysAction(frame);
		// The table and the start picker must already be set by setupUI, since these focus targets
		// are taken from the fields now.
		action.setFocusOnTable(table);
		action.setFocusDuration(pikerFrom);

		/// F5 LOAD REPORT
		new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				loadAll();
			}
		});

		// The ENTER key reads the id of the selected row, if a row is selected.
		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				if (table.getSelectedRow() < 0) {
					return;
				}
				// Throws NumberFormatException if the hidden id cell is not a whole number, and
				// toString fails on a null cell.
				Long.parseLong(table.getValueAt(table.getSelectedRow(), COL_SL).toString());
			}
		});

		// CTRL+E opens the directory dialog and exports, the same as calling exportToXL().
		new WinKeys(frame).setKey(KeyEvent.VK_E, KeyEvent.CTRL_DOWN_MASK, "CTRL_E").setAction(new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				exportToXL();

			}
		});
	}

	public void exportToXL() {
		DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
		int retValue = dc.showSaveDialog(null);
		// Any return other than APPROVE_OPTION, such as a cancel, writes nothing.
		if (retValue == JFileChooser.APPROVE_OPTION) {
			exportToXL(dc.getSelectedFile());
		}
	}

	/** Writes the table, the hidden column left out, as GSTR1_B2CL_GST_Report.xls into the directory. */
	void exportToXL(File dir) {
		// header[i] labels model column columns[i], so the two arrays must keep the same length
		// and order; COL_SL is not listed, so the id never reaches the sheet.
		String[] header = { "INVOICE NUMBER", "INVOICE DATE", "INVOICE VALUE", "APPLICABLE % OF TAX RATE",
				"PLACE OF SUPPLY", "RATE", "TAXABLE VALUE", "CESS AMOUNT", "E-COMMERCE GSTIN" };
		int[] columns = { COL_INVNO, COL_INVDATE, COL_INV_VALUE, COL_APPL, COL_POS, COL_TAX_RATE, COL_TAXABLE,
				COL_CESS, COL_GSTN_OF_ECOM };

		Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns)
				.setFileName(dir + "/GSTR1_B2CL_GST_Report").setTable(table);
		toEx.export();
	}

//SECTION Methods ***********************
	public void setTableItems() {
		// Old rows are cleared first so a reload replaces rather than appends; an empty result
		// therefore leaves the table empty.
		new TableStyle(table).ClearRows();
		if (list.isEmpty()) {
			System.out.println("List has no item.");
			return;
		}
		for (Object[] item : list) {
			model.addRow(item);
		}
		model.fireTableDataChanged();
	}

//SECTION global variables****************************
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");
	DateTimes dTime = new DateTimes();
	List<Object[]> list = new ArrayList<>();
	JLabel L_TotalValue;
	JLabel L_Taxable;
	JLabel L_Cgst;
	JLabel L_Sgst;
	JLabel L_Igst;
	JLabel L_Cess;
	JLabel L_Invoice;
	JLabel L_InterState;
	JLabel L_IntraState;
	JXDatePicker pikerFrom, pikerTo;

	/**
	 * Model column indexes; addRow places item[i] in column i, so each row array from R1_B2CL must
	 * follow this order.
	 */
	static final int COL_SL = 0;
	static final int COL_INVNO = 1;
	static final int COL_INVDATE = 2;
	static final int COL_INV_VALUE = 3;
	static final int COL_APPL = 4;
	static final int COL_POS = 5;
	static final int COL_TAX_RATE = 6;
	static final int COL_TAXABLE = 7;
	static final int COL_CESS = 8;
	static final int COL_GSTN_OF_ECOM = 9;

//!SECTION

}

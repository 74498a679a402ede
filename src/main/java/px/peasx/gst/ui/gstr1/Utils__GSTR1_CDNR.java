/*
 * Drives the note report screen: rows from R1_CDNR for a date range fill a table, ENTER opens the
 * selected note in a SaleR or PurchaseR window, and CTRL+E exports to a spreadsheet.
 * setupUI(JTable, JComboBox) builds the model and styler that setTableItem needs, and
 * setupUI(pickers) supplies the range loadAll reads, so both must run before loading or binding
 * shortcuts. loadAll fetches into gstList on a worker thread, then setTableItem clears the table
 * on the event thread and adds each row. The one DateSetter field is reused by every load.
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
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.peasx.gst.gen.gstr1.R1_CDNR;
import px.peasx.gst.ui.GST_Frame;
import px.peasx.ui.pos.entr.ui.PurchaseR;
import px.peasx.ui.pos.entr.ui.SaleR;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Utils__GSTR1_CDNR {

	public Utils__GSTR1_CDNR(JInternalFrame frame) {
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

	DefaultTableModel tModel;
	TableStyle tStyle;
	JTable table;
	JInternalFrame frame;

//SECTION implementor*************************
	public void setupUI(JTable table, JComboBox cBox) {
		this.table = table;
		this.cBox = cBox;
		// The model must be a DefaultTableModel, or the cast throws; it is kept for setTableItem.
		tModel = (DefaultTableModel) table.getModel();
		tStyle = new TableStyle(table);

		tStyle.changeHeader();
		// COL_SL holds the record id, which the ENTER action reads.
		tStyle.HideColumn(COL_SL);

		// The note type column is centred and the amount columns are right-aligned.
		tStyle.cellAlign(COL_NOTE_TYPE, TableStyle.CELL_ALIGN_CENTER);
		tStyle.cellAlign(COL_APPL, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(COL_TAX_RATE, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(COL_TAXABLE, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(COL_CESS, TableStyle.CELL_ALIGN_RIGHT);

		tStyle.autoResize();

	}

	public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
		this.pikerFrom = dateFrom;
		this.pikerTo = dateTo;

	}

	public void loadAll() {
		SwingWorker<Void, Void> loader = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {
				// Bounds come from the shared ds: the first millisecond of the start picker's day
				// and the last of the end picker's day, so both end days are included.
				long from = ds.getFirstMillisOfDay(pikerFrom);
				long to = ds.getLastMillisOfDay(pikerTo);
				// gstList is replaced whole; done reads it only after this method returns.
				gstList = new R1_CDNR(from, to).getList();
				return null;
			}

			@Override
			protected void done() {
				// Rows are set only when loaded returns true for this worker.
				if (GST_Frame.loaded(this, table)) {
					setTableItem();
				}
			}

		};
		loader.execute();
	}

	public void setShortcuts() {
		WinKeysAction action = new WinKeysAction(frame);
		action.setFocusOnTable(table);
		action.setFocusDuration(pikerFrom);

		/// F5 LOAD REPORT
		new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				loadAll();
			}
		});

		/// ENTER opens the selected note: "C" as sale return, otherwise purchase return
		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				// COL_SL is read even though it is hidden, because hidden columns stay in the
				// model. With no selection the row is -1 and nothing opens.
				if (table.getSelectedRow() < 0) {
					return;
				}
				long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), COL_SL).toString());
				// The type is read from the same selected row as the id, so both describe one
				// record.
				String cdnrType = table.getValueAt(table.getSelectedRow(), COL_NOTE_TYPE).toString();
				// The match is exact and case-sensitive: only "C" opens SaleR, and any other
				// value, including "c", opens PurchaseR with the same id.
				new WindowOpener(frame).OpenDown(cdnrType.equals("C") ? new SaleR(id) : new PurchaseR(id));

			}
		});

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
		if (retValue == JFileChooser.APPROVE_OPTION) {
			// Any result other than APPROVE_OPTION writes no file.
			exportToXL(dc.getSelectedFile());
		}
	}

	/** Writes the table, the hidden column left out, as GSTR1_CDNR_GST_Report.xls into the directory. */
	void exportToXL(File dir) {
		// header[i] names model column columns[i], so the arrays must keep the same length and
		// order; COL_SL is not listed, so the record id stays out of the sheet.
		String[] header = { "GSTIN OF RECIPIENT", "RECEIVER NAME", "NOTE NUMBER", "NOTE DATE", "NOTE TYPE",
				"PLACE OF SUPPLY", "REVERSE CHARGE", "NOTE SUPPLY TYPE", "NOTE VALUE", "APPLICABLE % OF TAX RATE",
				"RATE", "TAXABLE VALUE", "CESS AMOUNT" };
		int[] columns = { COL_GSTIN, COL_NAME, COL_INVNO, COL_INVDATE, COL_NOTE_TYPE, COL_POS, COL_REV_CHRG,
				COL_SUPPLY_TYPE, COL_INVVAL, COL_APPL, COL_TAX_RATE, COL_TAXABLE, COL_CESS };

		Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns)
				.setFileName(dir + "/GSTR1_CDNR_GST_Report").setTable(table);
		toEx.export();
	}

//SECTION Methods ***********************
	public void setTableItem() {
		// Clearing first means a reload replaces the rows; with no empty check, an empty gstList
		// simply leaves the table cleared.
		tStyle.ClearRows();
		System.out.println("Setting up data...");
		for (Object[] obj : gstList) {
			// Logs each row's first cell, the value that lands in COL_SL, to standard output.
			System.out.println(obj[0].toString());
			tModel.addRow(obj);
		}
		tModel.fireTableDataChanged();
	}

//SECTION global variables****************************
	SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
	DecimalFormat df = new DecimalFormat("0.00");
	DateTimes dTime = new DateTimes();
	/**
	 * One DateSetter per instance, used from the worker thread on each loadAll.
	 */
	DateSetter ds = new DateSetter();

	List<Object[]> gstList = new ArrayList<>();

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
	JComboBox cBox;

	/**
	 * Model column indexes; addRow fills column i from obj[i], so rows from R1_CDNR must follow
	 * this order.
	 */
	static final int COL_SL = 0;
	static final int COL_GSTIN = 1;
	static final int COL_NAME = 2;
	static final int COL_INVNO = 3;
	static final int COL_INVDATE = 4;
	static final int COL_NOTE_TYPE = 5;
	static final int COL_POS = 6;
	static final int COL_REV_CHRG = 7;
	static final int COL_SUPPLY_TYPE = 8;
	static final int COL_INVVAL = 9;
	static final int COL_APPL = 10;
	static final int COL_TAX_RATE = 11;
	static final int COL_TAXABLE = 12;
	static final int COL_CESS = 13;

//!SECTION

}

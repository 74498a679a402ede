/*
 * Drives a report screen that lists R1_B2CS rows for a date range in a table, with F5 reload,
 * ENTER and CTRL+E shortcuts and a spreadsheet export. Call setupUI(JTable) first, since it
 * creates the model and tStyle that PopulateTable uses, and setupUI(pickers) before loadAll, whose
 * worker reads both pickers. loadAll fetches into list on a background thread and hands over to
 * PopulateTable on the event thread, which swaps the table rows for the new ones.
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

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.peasx.gst.gen.gstr1.R1_B2CS;
import px.peasx.gst.ui.GST_Frame;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Utils__GSTR1_B2CS {

	public Utils__GSTR1_B2CS(JInternalFrame frame) {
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
	/**
	 * Kept from setupUI so PopulateTable clears rows through the same styler; it is null until
	 * setupUI runs.
	 */
	TableStyle tStyle;

//SECTION implementor*************************
	public void setupUI(JTable table) {
		this.table = table;
		model = (DefaultTableModel) table.getModel();
		tStyle = new TableStyle(table);
		tStyle.changeHeader();
		tStyle.HideColumn(COL_SL);
		// The amount columns are right-aligned; the rate and place columns keep the default
		// alignment.
		tStyle.cellAlign(COL_APPL, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(COL_TAXABLE, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(COL_CESS, TableStyle.CELL_ALIGN_RIGHT);

		tStyle.autoResize();
	}

	public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
		this.pikerFrom = dateFrom;
		this.pikerTo = dateTo;
	}

	public void loadAll() {
		SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {

			@Override
			protected Void doInBackground() throws Exception {

				// A new DateSetter per load; the from bound is the start picker's first
				// millisecond and the to bound the end picker's last, so both days are included.
				DateSetter ds = new DateSetter();
				long from = ds.getFirstMillisOfDay(pikerFrom);
				long to = ds.getLastMillisOfDay(pikerTo);
				// Assigned off the event thread; only done, which runs after this returns, reads
				// it.
				list = new R1_B2CS(from, to).getList();
				return null;
			}

			@Override
			protected void done() {
				// PopulateTable runs only when loaded returns true for this worker.
				if (GST_Frame.loaded(this, table)) {
					PopulateTable();
				}
			}

		};
		worker.execute();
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

		new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {

			public void actionPerformed(ActionEvent e) {
				// With no row selected the index is -1, and nothing is looked up.
				if (table.getSelectedRow() < 0) {
					return;
				}
				// Throws NumberFormatException if the id cell is not a whole number, and toString
				// fails if the cell is null.
				Long.parseLong(table.getValueAt(table.getSelectedRow(), COL_SL).toString());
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
		// Nothing is exported unless the dialog returns APPROVE_OPTION.
		if (retValue == JFileChooser.APPROVE_OPTION) {
			exportToXL(dc.getSelectedFile());
		}
	}

	/** Writes the table, the hidden column left out, as GSTR1_B2CS_GST_Report.xls into the directory. */
	void exportToXL(File dir) {
		// Each header label pairs with the column at the same index in columns; COL_SL is left
		// out, so the hidden id is not exported.
		String[] header = { "TYPE", "PLACE OF SUPPLY", "RATE", "APPLICABLE % OF TAX RATE", "TAXABLE VALUE",
				"CESS AMOUNT", "E-COMMERCE GSTIN" };
		int[] columns = { COL_INV_TYPE, COL_POS, COL_TAX_RATE, COL_APPL, COL_TAXABLE, COL_CESS, COL_GSTN_OF_ECOM };

		Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns)
				.setFileName(dir + "/GSTR1_B2CS_GST_Report").setTable(table);
		toEx.export();
	}

//SECTION Methods ***********************
	public void PopulateTable() {
		// Clearing first makes each load replace the rows; an empty list returns with the table
		// left empty.
		tStyle.clearRows();
		if (list.isEmpty()) {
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
	ArrayList<Object[]> list = new ArrayList<>();

	JXDatePicker pikerFrom, pikerTo;

	/**
	 * Column indexes in the table model; addRow puts item[i] in column i, so each row from R1_B2CS
	 * must follow this order.
	 */
	static final int COL_SL = 0;
	static final int COL_INV_TYPE = 1;
	static final int COL_POS = 2;
	static final int COL_TAX_RATE = 3;
	static final int COL_APPL = 4;
	static final int COL_TAXABLE = 5;
	static final int COL_CESS = 6;
	static final int COL_GSTN_OF_ECOM = 7;

//!SECTION

}

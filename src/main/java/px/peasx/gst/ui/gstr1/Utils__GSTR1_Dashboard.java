/*
 * Builds a menu table of report sections, fills one count for the B2B row, and opens the matching
 * report window when ENTER is pressed on a row. setTable must run first, since prepareTable,
 * loadSummary and setAction use the table, model, styler and combo box it stores. prepareTable
 * must run before loadSummary, which writes into row 0. The combo box's selected text is the
 * period passed both to GST_Frame.period and to each report window.
 */
package px.peasx.gst.ui.gstr1;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.peasx.gst.gen.gstr1.R1_Dashboard;
import px.peasx.gst.ui.GST_Frame;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__GSTR1_Dashboard {

	Utils__GSTR1_Dashboard(JInternalFrame frame) {
		this.frame = frame;
	}

	public void setTable(JTable table, JComboBox cBox) {
		this.table = table;
		this.cBox = cBox;
		tblModel = (DefaultTableModel) table.getModel();
		tStyle = new TableStyle(table);
		tStyle.changeHeader();

		tStyle.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);

		tStyle.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
		tStyle.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);

	}

	/**
	 * Adds one row per gstColumns entry, with a 1-based serial and five blank cells: row 0 is
	 * {"1", "B2B", "", ...} and row 9 is {"10", "HSN", ...}.
	 */
	public void prepareTable() {
		tStyle.ClearRows();
		int count = 1;
		for (String col : gstColumns) {
			String[] rows = { String.valueOf(count), col, "", "", "", "", "" };
			colList.add(rows);
			tblModel.addRow(rows);
			count++;
		}
	}

	public void loadSummary() {
		// The period is read once, on the calling thread, before the worker starts; period[0] and
		// period[1] bound the query.
		long[] period = GST_Frame.period(cBox.getSelectedItem().toString());
		new SwingWorker<Void, Void>() {
			String[] b2b;

			@Override
			protected Void doInBackground() throws Exception {
				b2b = new R1_Dashboard(period[0], period[1]).b2b();
				return null;
			}

			@Override
			protected void done() {
				// The count goes into the B2B row's RECORDS cell.
				tblModel.setValueAt(b2b[0], 0, 2);
			}
		}.execute();
	}

	public void setAction() {
		TableKeysAction tKey = new TableKeysAction(table);
		tKey.runOnKey(KeyEvent.VK_ENTER, () -> {

			openReport(table.getSelectedRow());
		});

	}

	public void loadAll() {

	}

	// Row position matches the index in gstColumns
	private void openReport(int pos) {
		// Only rows 0 to 3 and 9 open a window; any other row, or -1 when nothing is selected,
		// does nothing.
		switch (pos) {
		case 0: {
			new WindowOpener(frame).OpenDown(new GSTR1_B2B(cBox.getSelectedItem().toString()));
			break;
		}
		case 1: {
			new WindowOpener(frame).OpenDown(new GSTR1_B2CL(cBox.getSelectedItem().toString()));
			break;
		}
		case 2: {
			new WindowOpener(frame).OpenDown(new GSTR1_B2CS(cBox.getSelectedItem().toString()));
			break;
		}

		case 3: {
			new WindowOpener(frame).OpenDown(new GSTR1_CDNR(cBox.getSelectedItem().toString()));
			break;
		}
		case 9: {
			new WindowOpener(frame).OpenDown(new GSTR1_HSN(cBox.getSelectedItem().toString()));
			break;
		}

		}
	}

	/**
	 * The order fixes the row positions that openReport's cases depend on.
	 */
	String[] gstColumns = { "B2B", "B2CL", "B2CS", "CDNR", "CDNUR", "EXP", "AT", "ATADJ", "EXEMP", "HSN" };
	List<String[]> colList = new ArrayList<>();

	TableStyle tStyle;
	JTable table;
	JComboBox cBox;
	DefaultTableModel tblModel;
	JInternalFrame frame;

}

/*
 * Builds the GSTR-3B dashboard table of report sections and opens a section's detail window when
 * Enter is pressed on its row. setTable must run first, storing the table, its model and the combo
 * box. prepareTable then adds one row per section, and setAction binds the Enter key to
 * openReport.
 */
package px.peasx.gst.ui.gstr3b;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__GSTR3B_Dashboard {

	Utils__GSTR3B_Dashboard(JInternalFrame frame) {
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
	}

	public void prepareTable() {
		tStyle.ClearRows();
		// tblNo and gstColumns are read at the same index, so the two arrays must keep equal
		// length and order; each row is also kept in colList.
		for (int i = 0; i < gstColumns.length; i++) {
			String[] rows = { tblNo[i], gstColumns[i], "", "", "", "", "" };
			colList.add(rows);
			tblModel.addRow(rows);
		}
	}

	public void setSummary() {

	}

	public void setAction() {
		TableKeysAction tKey = new TableKeysAction(table);
		tKey.runOnKey(KeyEvent.VK_ENTER, () -> openReport(table.getSelectedRow()));

	}

	/**
	 * pos is the selected row index. Rows 0, 1 and 2 open their report window through WindowOpener
	 * on frame, passing the combo box's selected item as text. Any other index, including -1 when
	 * no row is selected, falls through the switch and does nothing.
	 */
	private void openReport(int pos) {
		switch (pos) {
		case 0:
			new WindowOpener(frame).OpenDown(new GSTR3B_OutAndIn(cBox.getSelectedItem().toString()));
			break;
		case 1:
			new WindowOpener(frame).OpenDown(new GSTR3B_3_2(cBox.getSelectedItem().toString()));
			break;
		case 2:
			new WindowOpener(frame).OpenDown(new GSTR3B_Elegible(cBox.getSelectedItem().toString()));
			break;
		}
	}

	String tblNo[] = { "3.1", "3.2", "4", "5", "5.1" };
	String[] gstColumns = { 
			"Details of Outward Supplies and inward supplies liable to reverse charge",
			"Of the supplies shown in 3.1 (a), details of inter-state supplies made to unregistered persons, composition taxable person and UIN holders",
			"Eligible ITC", "Values of exempt, Nil-rated and non-GST inward supplies",
			"Interest and Late Fee Payable" };
	List<String[]> colList = new ArrayList<>();

	TableStyle tStyle;
	JTable table;
	DefaultTableModel tblModel;
	JInternalFrame frame;
	JComboBox cBox;

}

package px.peasx.gst.ui.pos;

import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.peasx.gst.model.GSTPos;
import px.peasx.gst.ui.GST_Frame;
import px.peasx.ui.pos.entr.ui.PurchaseR;
import px.peasx.ui.pos.entr.ui.SaleR;

import uiAction.win.WinKeys;
import uistyle.table.style.TableStyle;

/**
 * A GST voucher report of this month: one row per voucher and tax rate of the GSTPos list, with
 * the master id in the hidden column 0. F5 reloads the period of the pickers.
 */
public abstract class GST_PosReport extends GST_Frame {

	/**
	 * Rows of the table follow this list's order.
	 */
	protected ArrayList<GSTPos> list = new ArrayList<>();

	public GST_PosReport() {
		super("GST", "ID", "DATE", "VOUCHER NO", "PARTY", "GSTIN", "PLACE OF SUPPLY", "TAX %", "TAXABLE", "TAX",
				"CESS", "INVOICE VALUE");
		addPickers(null);
		TableStyle tStyle = new TableStyle(table);
		tStyle.changeHeader();
		tStyle.HideColumn(0);
		// Columns 6 to 10 are TAX % to CESS; INVOICE VALUE, column 11, keeps the default
		// alignment.
		for (int c = 6; c <= 10; c++) {
			tStyle.cellAlignRight(c);
		}
		// F5 reloads from the pickers' current dates.
		new WinKeys(this).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				loadAll();
			}
		});
		// These calls reach the subclass before its own field initialisers have run, so they must
		// not rely on its fields.
		setHeadline();
		// The window title copies the headline the subclass has just set.
		setTitle(lblHeadline.getText());
		setTableKey();
		loadAll();
	}

	public abstract void setHeadline();

	public abstract void loadAll();

	public abstract void setTableKey();

	public JLabel getLblHeadline() {
		return lblHeadline;
	}

	public JTable getTable() {
		return table;
	}

	public long getFirstMillis() {
		return new DateSetter().getFirstMillisOfDay(pkrFrom);
	}

	public long getLastMillis() {
		return new DateSetter().getLastMillisOfDay(pkrTo);
	}

	/** The master id of the selected row. */
	public long getMasterId() {
		// Needs a selected row, since getSelectedRow() gives -1 when there is none.
		return Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
	}

	/** The selected note's window: a sale return (group 2) as a sale return, else a purchase return. */
	public JInternalFrame getNoteWindow() {
		long id = getMasterId();
		// The row index is used as the list index, so the rows must stay in list order, as
		// setTableItem adds them.
		return list.get(table.getSelectedRow()).getVchGroup() == 2 ? new SaleR(id) : new PurchaseR(id);
	}

	public void setTableItem() {
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		// Emptied first, so a reload replaces the rows instead of appending.
		model.setRowCount(0);
		for (GSTPos pos : list) {
			// The state code is padded to two digits, e.g. code 7 shows as "07-" followed by the
			// state name.
			model.addRow(new Object[] { pos.getMasterId(), new DateTimes().getStrDate(pos.getLongDate()),
					pos.getVchNo(), pos.getLedgerName(), pos.getGstin(),
					String.format("%02d", pos.getStateCode()) + "-" + pos.getState(), Decimals.get2(pos.getItaxRate()),
					Decimals.get2(pos.getItemTotal()), Decimals.get2(pos.getItaxAmount()),
					Decimals.get2(pos.getCessAmount()), Decimals.get2(pos.getInvoiceValue()) });
		}
	}
}

package px.peasx.gst.ui.pos;

import javax.swing.JLabel;

import px.peasx.gst.ui.GST_Frame;

/**
 * GST tax summary of the period: one row per tax with the tax of purchases, sales, debit and
 * credit notes, their totals below.
 */
public class GSTSummary extends GST_Frame {

	public GSTSummary() {
		super("GST | TAX SUMMARY", "ID", "TAX TYPE", "TAX CLASS", "TAX %", "PURCHASE", "SALE", "DEBIT NOTE",
				"CREDIT NOTE");
		addPickers(null);
		// The controller fills these four totals; they sit in the bottom row after the buttons.
		JLabel purchase = new JLabel(), sale = new JLabel(), drNote = new JLabel(), crNote = new JLabel();
		Utils__GSTSummary utils = new Utils__GSTSummary(this);
		utils.setTable(table);
		utils.setDatePkrs(pkrFrom, pkrTo);
		utils.setLabels(purchase, sale, drNote, crNote);
		utils.setWinKeys();
		addButton("LOAD", utils::loadAll);
		addButton("EXPORT XLS", utils::exportXls);
		bottom.add(new JLabel("  PURCHASE:"));
		bottom.add(purchase);
		bottom.add(new JLabel("  SALE:"));
		bottom.add(sale);
		bottom.add(new JLabel("  DEBIT NOTE:"));
		bottom.add(drNote);
		bottom.add(new JLabel("  CREDIT NOTE:"));
		bottom.add(crNote);
		// Loads last, once the total labels are in the window.
		utils.loadAll();
	}
}

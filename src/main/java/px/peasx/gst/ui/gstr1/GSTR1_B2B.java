package px.peasx.gst.ui.gstr1;

import px.peasx.gst.ui.GST_Frame;

/**
 * GSTR-1 B2B invoices of a month "MMM-yyyy": F5 loads, ENTER opens the sale, Ctrl+E exports.
 */
public class GSTR1_B2B extends GST_Frame {

	public GSTR1_B2B(String month) {
		super("GSTR-1 | B2B", "ID", "GSTIN OF RECIPIENT", "RECEIVER NAME", "INVOICE NUMBER", "INVOICE DATE",
				"INVOICE VALUE", "PLACE OF SUPPLY", "REVERSE CHARGE", "APPLICABLE % OF TAX RATE", "INVOICE TYPE",
				"E-COMMERCE GSTIN", "RATE", "TAXABLE VALUE", "CESS AMOUNT");
		// A null month sets the pickers to this month.
		addPickers(month);
		Utils__GSTR1_B2B utils = new Utils__GSTR1_B2B(this);
		utils.setupUI(table, cBox);
		utils.setupUI(pkrFrom, pkrTo);
		utils.setShortcuts();
		// Loads last, once the pickers hold the month and the keys are bound.
		utils.loadAll();
	}
}

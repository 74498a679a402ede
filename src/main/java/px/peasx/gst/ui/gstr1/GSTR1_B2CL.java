package px.peasx.gst.ui.gstr1;

import px.peasx.gst.ui.GST_Frame;

/**
 * GSTR-1 B2CL invoices of a month "MMM-yyyy": F5 loads, Ctrl+E exports.
 */
public class GSTR1_B2CL extends GST_Frame {

	public GSTR1_B2CL(String month) {
		super("GSTR-1 | B2CL", "ID", "INVOICE NUMBER", "INVOICE DATE", "INVOICE VALUE", "APPLICABLE % OF TAX RATE",
				"PLACE OF SUPPLY", "RATE", "TAXABLE VALUE", "CESS AMOUNT", "E-COMMERCE GSTIN");
		// A null month sets the pickers to this month.
		addPickers(month);
		Utils__GSTR1_B2CL utils = new Utils__GSTR1_B2CL(this);
		utils.setupUI(table);
		utils.setupUI(pkrFrom, pkrTo);
		utils.setShortcuts();
		// Loads last, once the pickers hold the month and the keys are bound.
		utils.loadAll();
	}
}

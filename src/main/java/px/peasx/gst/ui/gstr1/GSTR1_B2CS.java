package px.peasx.gst.ui.gstr1;

import px.peasx.gst.ui.GST_Frame;

/**
 * GSTR-1 B2CS supplies of a month "MMM-yyyy", merged by state and rate: F5 loads, Ctrl+E exports.
 */
public class GSTR1_B2CS extends GST_Frame {

	public GSTR1_B2CS(String month) {
		super("GSTR-1 | B2CS", "", "TYPE", "PLACE OF SUPPLY", "RATE", "APPLICABLE % OF TAX RATE", "TAXABLE VALUE",
				"CESS AMOUNT", "E-COMMERCE GSTIN");
		// A null month sets the pickers to this month.
		addPickers(month);
		Utils__GSTR1_B2CS utils = new Utils__GSTR1_B2CS(this);
		utils.setupUI(table);
		utils.setupUI(pkrFrom, pkrTo);
		utils.setShortcuts();
		// Loads last, once the pickers hold the month and the keys are bound.
		utils.loadAll();
	}
}

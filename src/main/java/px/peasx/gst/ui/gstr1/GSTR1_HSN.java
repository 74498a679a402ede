package px.peasx.gst.ui.gstr1;

import px.peasx.gst.ui.GST_Frame;

/**
 * GSTR-1 HSN summary of a month "MMM-yyyy".
 */
public class GSTR1_HSN extends GST_Frame {

	public GSTR1_HSN(String month) {
		super("GSTR-1 | HSN", "INTER-STATE", "HSN", "DESCRIPTION", "UQC", "TOTAL QUANTITY", "TOTAL VALUE",
				"TAXABLE VALUE", "INTEGRATED TAX", "CENTRAL TAX", "STATE/UT TAX", "CESS", "RATE");
		// A null month sets the pickers to this month.
		addPickers(month);
		Utils__GSTR1_HSN utils = new Utils__GSTR1_HSN(this);
		utils.setupUI(table);
		// The controller keeps these labels but fills none of them.
		utils.setupUI(pkrFrom, pkrTo, null, null, null, null, null, null, null);
		// LOAD is the way to reload here, as no shortcuts are set up.
		addButton("LOAD", utils::loadAll);
		utils.loadAll();
	}
}

package px.peasx.gst.ui.gstr1;

import px.peasx.gst.ui.GST_Frame;

/**
 * GSTR-1 credit and debit notes of registered parties of a month "MMM-yyyy": F5 loads, ENTER opens
 * the note, Ctrl+E exports.
 */
public class GSTR1_CDNR extends GST_Frame {

	public GSTR1_CDNR(String month) {
		super("GSTR-1 | CDNR", "ID", "GSTIN OF RECIPIENT", "RECEIVER NAME", "NOTE NUMBER", "NOTE DATE", "NOTE TYPE",
				"PLACE OF SUPPLY", "REVERSE CHARGE", "NOTE SUPPLY TYPE", "NOTE VALUE", "APPLICABLE % OF TAX RATE",
				"RATE", "TAXABLE VALUE", "CESS AMOUNT");
		// A null month sets the pickers to this month.
		addPickers(month);
		Utils__GSTR1_CDNR utils = new Utils__GSTR1_CDNR(this);
		utils.setupUI(table, cBox);
		utils.setupUI(pkrFrom, pkrTo);
		utils.setShortcuts();
		// Loads last, once the pickers hold the month and the keys are bound, as in the other
		// sections.
		utils.loadAll();
	}
}

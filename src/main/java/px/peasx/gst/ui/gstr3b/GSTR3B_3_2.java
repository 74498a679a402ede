/*
 * Shows GSTR-3B table 3.2 for one month. The same first and last millisecond go to both the
 * pickers and the helper. The LOAD button and the constructor run the same load.
 */
package px.peasx.gst.ui.gstr3b;

import px.peasx.gst.ui.GST_Frame;

/**
 * GSTR-3B table 3.2, inter-state supplies to unregistered persons of a month "MMM-yyyy".
 */
public class GSTR3B_3_2 extends GST_Frame {

	public GSTR3B_3_2(String month) {
		super("GSTR-3B | 3.2", "#", "PLACE OF SUPPLY", "UNREGISTERED: TAXABLE VALUE", "UNREGISTERED: IGST",
				"COMPOSITION: TAXABLE VALUE", "COMPOSITION: IGST", "UIN HOLDERS: TAXABLE VALUE", "UIN HOLDERS: IGST");
		addPickers(month);
		// A null month gives this month, the same period that addPickers used.
		long[] p = period(month);
		Utils__GSTR3B_3_2 utils = new Utils__GSTR3B_3_2(this);
		utils.setupUI(table);
		utils.setPikrs(pkrFrom, pkrTo, p[0], p[1]);
		addButton("LOAD", utils::loadAll);
		utils.loadAll();
	}
}

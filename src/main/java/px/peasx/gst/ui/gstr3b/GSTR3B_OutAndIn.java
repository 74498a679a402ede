/*
 * Shows GSTR-3B table 3.1 for one month. The pickers and the helper share its period, and the
 * table is prepared before LOAD or the first load fills it.
 */
package px.peasx.gst.ui.gstr3b;

import px.peasx.gst.ui.GST_Frame;

/**
 * GSTR-3B table 3.1, outward and inward supplies of a month "MMM-yyyy".
 */
public class GSTR3B_OutAndIn extends GST_Frame {

	public GSTR3B_OutAndIn(String month) {
		super("GSTR-3B | 3.1", "", "NATURE OF SUPPLIES", "TOTAL TAXABLE VALUE", "INTEGRATED TAX", "CENTRAL TAX",
				"STATE/UT TAX", "CESS");
		addPickers(month);
		// A null month gives this month, the same period addPickers set.
		long[] p = period(month);
		Utils__GSTR3B_OutAndIn utils = new Utils__GSTR3B_OutAndIn(this);
		utils.setupUI(table);
		utils.setPikrs(pkrFrom, pkrTo, p[0], p[1]);
		// Runs before the first load, so that load finds the table already prepared.
		utils.prepareTable();
		addButton("LOAD", utils::loadAll);
		utils.loadAll();
	}
}

/*
 * Shows GSTR-3B table 4 for one month. The pickers and the helper get the same period, and LOAD
 * repeats the load that the constructor runs.
 */
package px.peasx.gst.ui.gstr3b;

import px.peasx.gst.ui.GST_Frame;

/**
 * GSTR-3B table 4, eligible ITC of a month "MMM-yyyy".
 */
public class GSTR3B_Elegible extends GST_Frame {

	public GSTR3B_Elegible(String month) {
		super("GSTR-3B | 4", "", "DETAILS", "INTEGRATED TAX", "CENTRAL TAX", "STATE/UT TAX", "CESS");
		addPickers(month);
		// A null month gives this month, matching the pickers.
		long[] p = period(month);
		Utils__GSTR3B_Elegible utils = new Utils__GSTR3B_Elegible(this);
		utils.setupUI(table);
		utils.setupUI(pkrFrom, pkrTo, p[0], p[1]);
		addButton("LOAD", utils::loadAll);
		utils.loadAll();
	}
}

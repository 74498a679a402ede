package px.peasx.gst.ui.gstr3b;

import px.peasx.gst.ui.GST_Frame;
import px.peasx.gst.ui.export.GSTR_3b_JSON;

/**
 * GSTR-3B tables of the month chosen in the combo; ENTER opens 3.1, 3.2 or 4, the button writes the
 * month's GSTR-3B JSON into a chosen directory.
 */
public class GSTR3B_Dashboard extends GST_Frame {

	public GSTR3B_Dashboard() {
		super("GSTR-3B", "TABLE", "DETAILS", "TAXABLE VALUE", "IGST", "CGST", "SGST", "CESS");
		// The combo gets its months before the controller receives it.
		addMonths();
		Utils__GSTR3B_Dashboard utils = new Utils__GSTR3B_Dashboard(this);
		utils.setTable(table, cBox);
		utils.prepareTable();
		utils.setAction();
		addButton("GSTR-3B JSON", () -> exportTo(dir -> {
			// Exports the month selected at the time of the click.
			long[] p = period(cBox.getSelectedItem().toString());
			new GSTR_3b_JSON(p[0], p[1]).write(dir);
		}));
	}
}

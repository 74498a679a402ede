package px.peasx.gst.ui.gstr1;

import java.io.File;

import px.peasx.gst.ui.GST_Frame;
import px.peasx.gst.ui.export.GSTR_1_JSON;
import px.peasx.gst.ui.export.GSTR_1_XL;

/**
 * GSTR-1 sections of the month chosen in the combo; ENTER opens a section, the buttons write the
 * month's GSTR-1 JSON and CSV files into a chosen directory.
 */
public class GSTR1_Dashboard extends GST_Frame {

	public GSTR1_Dashboard() {
		super("GSTR-1", "#", "SECTION", "RECORDS", "TAXABLE VALUE", "IGST", "CGST + SGST", "CESS");
		// The combo gets its months before the controller receives it.
		addMonths();
		Utils__GSTR1_Dashboard utils = new Utils__GSTR1_Dashboard(this);
		utils.setTable(table, cBox);
		utils.prepareTable();
		utils.setAction();
		utils.loadSummary();
		// Each change of month reloads the summary.
		cBox.addActionListener(e -> utils.loadSummary());
		addButton("GSTR-1 JSON", () -> exportTo(dir -> {
			// The export reads the month selected at the time of the click.
			long[] p = period(cBox.getSelectedItem().toString());
			new GSTR_1_JSON(p[0], p[1]).write(dir);
		}));
		addButton("GSTR-1 CSV", () -> exportTo(dir -> {
			long[] p = period(cBox.getSelectedItem().toString());
			// The CSV writer gets the directory with a trailing separator; the JSON writer gets it
			// bare.
			new GSTR_1_XL(dir + File.separator).write(p[0], p[1]);
		}));
	}
}

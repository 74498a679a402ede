package px.peasx.gst.ui.gstr2;

import px.peasx.gst.ui.GST_Frame;

/**
 * GSTR-2 sections; ENTER on B2B opens the GSTR-2 B2B report.
 */
public class GSTR2_Summary extends GST_Frame {

    public GSTR2_Summary() {
        super("GSTR-2", "#", "SECTION", "RECORDS", "TAXABLE VALUE", "IGST", "CGST + SGST", "CESS");
        // No period control is added, and no load starts on opening.
        Utils__GSTR2_Summary utils = new Utils__GSTR2_Summary(this);
        utils.setTable(table);
        utils.prepareTable();
        utils.setAction();
    }
}

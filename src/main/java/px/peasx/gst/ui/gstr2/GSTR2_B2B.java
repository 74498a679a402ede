package px.peasx.gst.ui.gstr2;

import px.peasx.gst.ui.GST_Frame;

/**
 * GSTR-2 B2B report of this month: F5 loads, ENTER opens the voucher, Ctrl+E exports.
 */
public class GSTR2_B2B extends GST_Frame {

    public GSTR2_B2B() {
        super("GSTR-2 | B2B", "ID", "GSTIN OF SUPPLIER", "SUPPLIER NAME", "INVOICE NUMBER", "INVOICE DATE",
                "INVOICE VALUE", "PLACE OF SUPPLY", "REVERSE CHARGE", "APPLICABLE % OF TAX RATE", "INVOICE TYPE",
                "E-COMMERCE GSTIN", "RATE", "TAXABLE VALUE", "CESS PAID", "ELIGIBILITY FOR ITC",
                "AVAILED ITC INTEGRATED TAX", "AVAILED ITC CENTRAL TAX", "AVAILED ITC STATE/UT TAX",
                "AVAILED ITC CESS");
        // Always this month; this screen takes no month.
        addPickers(null);
        Utils__GSTR2_B2B utils = new Utils__GSTR2_B2B(this);
        utils.setupUI(table);
        // The controller keeps these labels but fills none of them.
        utils.setupUI(pkrFrom, pkrTo, null, null, null, null, null, null, null, null, null);
        utils.setShortcuts();
        // Loads last, once the pickers are handed over and F5 is bound, so the first load covers
        // this month.
        utils.LoadAll();
    }
}

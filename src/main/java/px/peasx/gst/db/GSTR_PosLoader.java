/*
 * Reads sale and purchase voucher rows, and a per-rate tax summary, as GSTPos lists for a LONGDATE
 * range. Each call opens its own DbList and keeps no state between calls.
 */
package px.peasx.gst.db;

import com.peasx.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.peasx.gst.model.GSTPos;

public class GSTR_PosLoader implements Q_GST {

    public ArrayList<GSTPos> getSales(long f, long t) {
        // Prints the raw bounds to standard output before the query runs.
        System.out.println("from: " + f);
        System.out.println("to: " + t);
        DbList<GSTPos> db = new DbList<>(GSTPos.class);
        db.setQuery(LOAD_SALE).bindParam(f).bindParam(t);
        return db.getAll();
    }

    public ArrayList<GSTPos> getPurchase(long f, long t) {
        DbList<GSTPos> db = new DbList<>(GSTPos.class);
        db.setQuery(LOAD_PURCHASE).bindParam(f).bindParam(t);
        return db.getAll();
    }

    /**
     * period must hold at least two values: period[0] is the inclusive start and period[1] the
     * inclusive end. A shorter array throws ArrayIndexOutOfBoundsException. The result has one row
     * per voucher group, tax class, tax type and rate, each holding the summed IGST.
     */
    public ArrayList<GSTPos> getTaxSummary(long period[]) {
        final String query = "SELECT VCH_GROUP, TAX_CLASS, TAX_TYPE, TAX_PERCENTAGE,  "
                + "SUM(IGST_TOTAL) AS IGST_TOTAL  "
                + "FROM " + VIEW_TAX_SUMMARY + "  "
                + "WHERE LONGDATE >= ? AND LONGDATE <= ? "
                + " GROUP BY VCH_GROUP, TAX_CLASS, TAX_TYPE, TAX_PERCENTAGE ";
        DbList<GSTPos> db = new DbList<>(GSTPos.class);
        db.setQuery(query).bindParam(period[0]).bindParam(period[1]);
        return db.getAll();
    }
}

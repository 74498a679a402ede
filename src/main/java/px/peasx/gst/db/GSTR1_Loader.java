/*
 * Loads GST report rows as GSTPos lists for a date range given as two long LONGDATE bounds, both
 * inclusive. Each method builds its own DbList, binds the from value and then the to value into a
 * Q_GST query, and returns every row. The note loader runs two such queries and joins their
 * results into one list.
 */
package px.peasx.gst.db;

import com.peasx.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.peasx.gst.model.GSTPos;

public class GSTR1_Loader implements Q_GST {

    GSTPos gstPOS = new GSTPos();
    ArrayList<GSTPos> gstPosList = new ArrayList<>();

    public ArrayList<GSTPos> getSale(long f, long t) {
        DbList<GSTPos> posList = new DbList<>(GSTPos.class);
        posList.setQuery(LOAD_SALE).bindParam(f).bindParam(t);
        return posList.getAll();
    }

    public ArrayList<GSTPos> getPurchase(long f, long t) {
        DbList<GSTPos> posList = new DbList<>(GSTPos.class);
        posList.setQuery(LOAD_PURCHASE).bindParam(f).bindParam(t);
        return posList.getAll();
    }

    public ArrayList<GSTPos> getB2CS(long f, long t) {
        DbList<GSTPos> posList = new DbList<>(GSTPos.class);
        posList.setQuery(Q_SELECT_B2CS).bindParam(f).bindParam(t);
        return posList.getAll();
    }

    /**
     * Sale-return rows (group 2) come first in the returned list, followed by purchase-return rows
     * (group 4). If the first query returns nothing, the list still holds the second query's rows.
     */
    public ArrayList<GSTPos> getCrDrNote(long f, long t) {
        DbList<GSTPos> srList = new DbList<>(GSTPos.class);
        srList.setQuery(LOAD_SALE_R).bindParam(f).bindParam(t);
        ArrayList<GSTPos> crdrList = srList.getAll();
        // The queries select no VCH_GROUP, so each row gets the group of the query it came from.
        crdrList.forEach(note -> note.setVchGroup(2));
        DbList<GSTPos> prList = new DbList<>(GSTPos.class);
        prList.setQuery(LOAD_PURCHASE_R).bindParam(f).bindParam(t);
        ArrayList<GSTPos> prNotes = prList.getAll();
        prNotes.forEach(note -> note.setVchGroup(4));
        crdrList.addAll(prNotes);
        return crdrList;
    }
}

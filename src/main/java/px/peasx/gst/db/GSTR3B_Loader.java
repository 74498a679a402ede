/*
 * Fetches purchase rows and sale totals as GSTPos lists. The sale totals are grouped by state, tax
 * rate and interstate flag. Both queries use an inclusive LONGDATE range, bound as from and then
 * to.
 */
package px.peasx.gst.db;

import com.peasx.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.peasx.gst.model.GSTPos;

public class GSTR3B_Loader implements Q_GST {

    public ArrayList<GSTPos> getPurchase(long f, long t) {
        DbList<GSTPos> posList = new DbList<>(GSTPos.class);
        posList.setQuery(LOAD_PURCHASE).bindParam(f).bindParam(t);
        return posList.getAll();
    }

    public ArrayList<GSTPos> get3B_3_2(long f, long t) {
        DbList<GSTPos> posList = new DbList<>(GSTPos.class);
        posList.setQuery(Q_SELECT_SALE_BY_BY_POS).bindParam(f).bindParam(t);
        return posList.getAll();
    }
}

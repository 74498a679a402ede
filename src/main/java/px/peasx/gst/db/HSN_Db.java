/*
 * Loads outward HSN summary rows as GSTHsn objects for an inclusive LONGDATE range, binding from
 * and then to into OUTWARD_HSN.
 */
package px.peasx.gst.db;

import com.peasx.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.peasx.gst.model.GSTHsn;

public class HSN_Db implements Q_HSN {  

    public ArrayList<GSTHsn> getSale(long f, long t) {
        DbList<GSTHsn> posList = new DbList<>(GSTHsn.class);
        posList.setQuery(OUTWARD_HSN).bindParam(f).bindParam(t);
        return posList.getAll();
    }

}

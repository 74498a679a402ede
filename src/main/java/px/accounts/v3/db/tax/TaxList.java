/*
 * Loads every row of the STATUTORY table as Statutory objects, ordered by id. all() replaces the
 * held list and returns this, so get() can be chained after it.
 */
package px.accounts.v3.db.tax;

import com.peasx.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.accounts.v3.models.Statutory;

public class TaxList {

    /**
     * Stays empty until all() runs, so get() called before all() gives an empty list.
     */
    private ArrayList<Statutory> list = new ArrayList<>();

    /** Loads every tax; get() hands them out. */
    public TaxList all() {
        list = new DbList<>(Statutory.class)
                .setQuery("SELECT ID, TAX_TYPE, TAX_NAME, INTEGRATED_TAX FROM STATUTORY ORDER BY ID").getAll();
        return this;
    }

    public ArrayList<Statutory> get() {
        return list;
    }
}

/*
 * Reads every inventory item's id and HSN code, ordered by id, as ViewInventory objects. Each call
 * runs the query again.
 */
package px.peasx.db.db.inv.master;

import com.peasx.desktop.db2.query.DbList;

import java.util.ArrayList;

import px.peasx.db.models.inv.ViewInventory;

public class InventoryList {

    public ArrayList<ViewInventory> all() {
        return new DbList<>(ViewInventory.class).setQuery("SELECT ID, HSN_CODE FROM INVENTORY ORDER BY ID").getAll();
    }
}

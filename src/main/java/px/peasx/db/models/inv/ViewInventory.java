package px.peasx.db.models.inv;

import com.peasx.desktop.db2.schema.Column;

/**
 * One inventory item with the HSN/SAC code that its voucher lines should carry.
 */
public class ViewInventory {

    /**
     * Stays 0 and empty until the setters run.
     */
    private long itemId = 0;
    private String hsnCode = "";

    /**
     * The item id comes from the INVENTORY column ID, as InventoryList selects it.
     */
    @Column(name = "ID")
    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    @Column(name = "HSN_CODE")
    public void setHsnCode(String hsnCode) {
        this.hsnCode = hsnCode;
    }

    public long getItemId() {
        return itemId;
    }

    public String getHsnCode() {
        return hsnCode;
    }
}

/*
 * Shows the voucher of the given id under the kind "PURCHASE RETURN", using the shared voucher
 * view.
 */
package px.peasx.ui.pos.entr.ui;

public class PurchaseR extends Entr_Voucher {

    public PurchaseR(long id) {
        super("PURCHASE RETURN", id);
    }
}

/*
 * Shows the voucher of the given id under the kind "PURCHASE", using the shared voucher view.
 */
package px.peasx.ui.pos.entr.ui;

public class Purchase extends Entr_Voucher {

    public Purchase(long id) {
        super("PURCHASE", id);
    }
}

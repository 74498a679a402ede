/*
 * Shows the voucher of the given id under the kind "SALE", using the shared voucher view.
 */
package px.peasx.ui.pos.entr.ui;

public class Entr_Sale extends Entr_Voucher {

    public Entr_Sale(long id) {
        super("SALE", id);
    }
}

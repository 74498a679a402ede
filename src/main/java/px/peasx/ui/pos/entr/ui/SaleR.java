/*
 * Shows the voucher of the given id under the kind "SALE RETURN", using the shared voucher view.
 */
package px.peasx.ui.pos.entr.ui;

public class SaleR extends Entr_Voucher {

    public SaleR(long id) {
        super("SALE RETURN", id);
    }
}

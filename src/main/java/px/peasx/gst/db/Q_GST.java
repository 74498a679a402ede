/*
 * Holds the SQL text that the GST loaders run; implementing classes refer to these constants
 * directly. The per-voucher queries are built by joining Q_SELECT, a WHERE clause on a numeric
 * VCH_GROUP and a LONGDATE range, and Q_SELECT_GROUP_BY. Every query here takes two parameters:
 * the lower date bound, then the upper one.
 */
package px.peasx.gst.db;

public interface Q_GST {

    final String VIEW_TAX_SUMMARY = "VIEW_INV_VOUCHER_GST";
    final String VIEW_VCH_MASTER = "VIEW_INV_VOUCHER_MASTER";

    /**
     * Sums taxable value, IGST and cess per voucher and rate. Every column here that is not
     * aggregated must also appear in Q_SELECT_GROUP_BY, or the grouped query fails.
     */
    final String Q_SELECT = "SELECT MASTER_ID, LONGDATE, VCH_NO, LEDGER_NAME, "
            + " GSTN, STATE_CODE, STATE, TAX_PERCENTAGE, CESS_PERCENTAGE, GRAND_TOTAL, "
            + " SUM(TAXABLE) AS TAXABLE, SUM(IGST_TOTAL) AS IGST_TOTAL, SUM(CESS_TOTAL) AS CESS_TOTAL "
            + " FROM " + Q_GST.VIEW_TAX_SUMMARY + " ";

    final String Q_SELECT_GROUP_BY = " GROUP BY MASTER_ID, LONGDATE, VCH_NO, LEDGER_NAME,"
            + " GSTN, STATE_CODE, STATE, TAX_PERCENTAGE, CESS_PERCENTAGE, GRAND_TOTAL ";
    
    /**
     * Joins tax lines to the voucher master and ledger views to total taxable value, IGST and cess
     * per state, GSTN, tax rate and cess rate. It filters the master's VCH_GROUP on the text value
     * 'SALE'.
     */
    final String Q_SELECT_B2CS = "SELECT LEZER.STATE_CODE, LEZER.STATE, LEZER.GSTN, "
            + " IVTS.INTEGRATED_TAX, IVTS.CESS, MASTER.VCH_GROUP, "
            + " SUM(TAXABLE) AS TAXABLE, "
            + " SUM(IVTS.IGST_TOTAL) AS IGST_TOTAL, "
            + " SUM(IVTS.CESS_TOTAL) AS CESS_TOTAL "
            + " FROM VIEW_INV_VOUCHER_TAX IVTS "
            + "INNER JOIN " + VIEW_VCH_MASTER + " MASTER ON MASTER.ID = IVTS.MASTER_ID "
            + " INNER JOIN VIEW_LEDGER_MASTER LEZER ON LEZER.ID = IVTS.LEDGER_ID "
            + " WHERE MASTER.VCH_GROUP = 'SALE' "
            + "AND ( MASTER.LONGDATE >= ? AND MASTER.LONGDATE <=? ) "
            + " GROUP BY LEZER.STATE_CODE, LEZER.STATE, LEZER.GSTN, IVTS.INTEGRATED_TAX, IVTS.CESS, MASTER.VCH_GROUP ";

    /**
     * LOAD_SALE, LOAD_PURCHASE, LOAD_SALE_R and LOAD_PURCHASE_R differ only in their VCH_GROUP
     * code: 1, 3, 2 and 4 respectively. GSTR1_Loader stamps 2 and 4 back onto the rows from the
     * last two.
     */
    final String LOAD_SALE = Q_SELECT
            + " WHERE VCH_GROUP = 1"
            + " AND ( LONGDATE >= ? AND LONGDATE <=? )"
            + Q_SELECT_GROUP_BY;

    final String LOAD_PURCHASE = Q_SELECT
            + " WHERE VCH_GROUP = 3"
            + " AND ( LONGDATE >= ? AND LONGDATE <=? )"
            + Q_SELECT_GROUP_BY;

    final String LOAD_SALE_R = Q_SELECT
            + " WHERE VCH_GROUP = 2"
            + " AND ( LONGDATE >= ? AND LONGDATE <=? )"
            + Q_SELECT_GROUP_BY;

    final String LOAD_PURCHASE_R = Q_SELECT
            + " WHERE VCH_GROUP = 4"
            + " AND ( LONGDATE >= ? AND LONGDATE <=? )"
            + Q_SELECT_GROUP_BY;

    /**
     * Uses the same joins and filter as Q_SELECT_B2CS but also groups by IS_INTERSTATE. As a
     * result, one state and rate can give two rows, one for each interstate flag value.
     */
    final String Q_SELECT_SALE_BY_BY_POS = "SELECT LEZER.STATE_CODE, LEZER.STATE, LEZER.GSTN, "
            + " IVTS.INTEGRATED_TAX, IVTS.CESS, MASTER.VCH_GROUP, MASTER.IS_INTERSTATE, SUM(TAXABLE) AS TAXABLE, "
            + " SUM(IVTS.IGST_TOTAL) AS IGST_TOTAL, SUM(IVTS.CESS_TOTAL) AS CESS_TOTAL "
            + " FROM VIEW_INV_VOUCHER_TAX IVTS "
            + " INNER JOIN " + VIEW_VCH_MASTER + " MASTER ON MASTER.ID = IVTS.MASTER_ID "
            + " INNER JOIN VIEW_LEDGER_MASTER LEZER ON LEZER.ID = IVTS.LEDGER_ID "
            + " WHERE MASTER.VCH_GROUP = 'SALE' "
            + "AND ( MASTER.LONGDATE >= ? AND MASTER.LONGDATE <=? ) "
            + " GROUP BY LEZER.STATE_CODE, LEZER.STATE, LEZER.GSTN, IVTS.INTEGRATED_TAX, IVTS.CESS, "
            + " MASTER.VCH_GROUP, MASTER.IS_INTERSTATE ";
}

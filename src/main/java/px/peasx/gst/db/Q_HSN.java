/*
 * Defines the HSN summary query. It reads rows of voucher group 1 within an inclusive LONGDATE
 * range and sums quantity, taxable value, IGST and cess. Results are grouped per HSN code,
 * description, rate, unit, UQC and state, and ordered by HSN code.
 */
package px.peasx.gst.db;

public interface Q_HSN {

    final String VIEW_TAX_SUMMARY = "VIEW_INV_VOUCHER_HSN";
    
    final String SELECT = "SELECT HSN_CODE, HSN_DESCRIPTION, TAX_PERCENTAGE, UNIT, GST_UQC, STATE, "
            + " SUM(QNTY_BILLED) AS QNTY_BILLED, SUM(TAXABLE) AS TAXABLE, "
            + " SUM(IGST_TOTAL) AS IGST_TOTAL, SUM(CESS_TOTAL) AS CESS_TOTAL "
            + " FROM " + VIEW_TAX_SUMMARY + " ";

    final String GROUP_BY = " GROUP BY HSN_CODE, HSN_DESCRIPTION, TAX_PERCENTAGE, UNIT, GST_UQC, STATE ";

    final String ORDER_BY = " ORDER BY HSN_CODE ASC ";

    final String OUTWARD_HSN = SELECT
            + " WHERE VCH_GROUP = 1"
            + " AND ( LONGDATE >= ? AND LONGDATE <=? ) "
            + GROUP_BY
            + ORDER_BY;

}

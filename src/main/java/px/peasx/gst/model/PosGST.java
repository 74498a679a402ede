/*
 * A deprecated holder of SQL fragments and a row bean for GST reporting. QUERY_SELECT joins each
 * voucher to its tax view, config, ledger and address book rows. A caller appends one FILTER_
 * string and binds two LONGDATE bounds, start first. The filters split vouchers by VCH_GROUP, by
 * empty or filled GSTN, by zero or positive INTEGRATED_TAX, and some also by company state and a
 * 250000 GRAND_TOTAL cut. Three filters run CompanyData.getCompany().getState() when the class
 * initialises, and if that throws, the class fails to initialise. The bean fields carry no @Column
 * annotations.
 */
package px.peasx.gst.model;

import com.peasx.desktop.company.db.CompanyData;

@Deprecated
public class PosGST {

    /**
     * A compile-time constant, aliased IVD in the query below.
     */
    public final static String TABLE_NAME
            = "INV_VOUCHER_MASTER";

    /**
     * Ends in a space so a WHERE filter can be concatenated directly. The INNER JOINs drop any
     * voucher that lacks a tax-view, config, ledger or address row. A ledger with several
     * ADDRESS_BOOK rows yields one result row per address.
     */
    public static String QUERY_SELECT
            = "SELECT IVD.*, IVTS.STATUTORY_ID,  IVTS.INTEGRATED_TAX,  IVTS.CESS,  IVTS.IGST_TOTAL,  IVTS.CESS_TOTAL,  IVTS.TAXABLE,  IVC.IS_INTERSTATE,  IVC.GST_REGISTERED,  IVD.GRAND_TOTAL,  IVD.ORDER_NO,  IVD.ORDER_DATE,  IVD.BILL_NO,  IVD.BILL_DATE,  AB.STATE_CODE,  AB.STATE,  AB.GSTN,  LM.LEDGER_NAME "
            + " FROM " + TABLE_NAME + " IVD "
            + " INNER JOIN VIEW_INV_VOUCHER_TAX IVTS ON IVTS.MASTER_ID = IVD.ID "
            + " INNER JOIN INV_VOUCHER_CONFIG IVC ON IVC.MASTER_ID = IVD.ID "
            + " INNER JOIN LEDGER_MASTER LM ON LM.ID = IVD.LEDGER_ID "
            + " INNER JOIN ADDRESS_BOOK AB ON AB.LEDGER_ID = IVD.LEDGER_ID ";

    /**
     * Both bounds are inclusive: with start 100 and end 200, LONGDATE values 100 and 200 are both
     * returned. Every filter here ends with ORDER BY IVD.ID, so results come in voucher id order.
     */
    public static String FILTER_SALE
            = "WHERE IVD.VCH_GROUP = 'SALE' AND (IVD.LONGDATE >= ? AND IVD.LONGDATE <= ?) ORDER BY IVD.ID ASC";

    /**
     * Keeps registered sales with positive integrated tax; zero-tax registered sales fall to
     * FILTER_SALE_NILL_UN. In SQL a NULL GSTN fails both = '' and != '', so such a voucher matches
     * none of the GSTN-split filters.
     */
    public static String FILTER_SALE_B2B
            = "WHERE IVD.VCH_GROUP = 'SALE' AND (IVD.LONGDATE >= ? AND IVD.LONGDATE <= ?) AND AB.GSTN != '' AND IVTS.INTEGRATED_TAX > 0 ORDER BY IVD.ID ASC";

    /**
     * This filter reads the company state once, when the class is initialised, and splices it into
     * the SQL as a literal, so a later state change is not seen. Intrastate sales pass regardless
     * of total, and interstate sales pass only up to 250000.
     */
    public static String FILTER_SALE_B2CS
            = "WHERE IVD.VCH_GROUP = 'SALE' AND (IVD.LONGDATE >= ? AND IVD.LONGDATE <= ?) AND AB.GSTN = '' AND ((UPPER(AB.STATE) = '" + CompanyData.getCompany().getState().toUpperCase() + "') OR (UPPER(AB.STATE) <> '" + CompanyData.getCompany().getState().toUpperCase() + "' AND IVD.GRAND_TOTAL <= 250000)) ORDER BY IVD.ID ASC";

    /**
     * Interstate unregistered sales qualify only when GRAND_TOTAL is strictly above 250000. A
     * total of exactly 250000 falls to FILTER_SALE_B2CS.
     */
    public static String FILTER_SALE_B2CL
            = "WHERE IVD.VCH_GROUP = 'SALE' AND (IVD.LONGDATE >= ? AND IVD.LONGDATE <= ?) AND AB.GSTN = '' AND UPPER(AB.STATE) <> '" + CompanyData.getCompany().getState().toUpperCase() + "' AND IVD.GRAND_TOTAL > 250000 ORDER BY IVD.ID ASC";

    /**
     * Returns every sale return in the range, with no GSTN or tax condition.
     */
    public static String FILTER_SALE_R
            = "WHERE IVD.VCH_GROUP = 'SALE RETURN' AND (IVD.LONGDATE >= ? AND IVD.LONGDATE <= ?) ORDER BY IVD.ID ASC";

    /**
     * Unlike the purchase-return filters, the sale-return splits set no INTEGRATED_TAX condition,
     * so zero-tax returns are kept.
     */
    public static String FILTER_SALE_CDNR
            = "WHERE IVD.VCH_GROUP = 'SALE RETURN' AND (IVD.LONGDATE >= ? AND IVD.LONGDATE <= ?) AND AB.GSTN != '' ORDER BY IVD.ID ASC";

    public static String FILTER_SALE_CDNUR
            = "WHERE IVD.VCH_GROUP = 'SALE RETURN' AND (IVD.LONGDATE >= ? AND IVD.LONGDATE <= ?) AND AB.GSTN = '' ORDER BY IVD.ID ASC";

    /**
     * Together with FILTER_SALE_B2B, this covers registered sales whose INTEGRATED_TAX is zero or
     * positive.
     */
    public static String FILTER_SALE_NILL_UN
            = "WHERE IVD.VCH_GROUP = 'SALE' AND (IVD.LONGDATE >= ? AND IVD.LONGDATE <= ?) AND AB.GSTN != '' AND IVTS.INTEGRATED_TAX = 0 ORDER BY IVD.ID ASC";

    /**
     * Returns unregistered zero-tax sales, with no state or total split.
     */
    public static String FILTER_SALE_NILL
            = "WHERE IVD.VCH_GROUP = 'SALE' AND (IVD.LONGDATE >= ? AND IVD.LONGDATE <= ?) AND AB.GSTN = '' AND IVTS.INTEGRATED_TAX = 0 ORDER BY IVD.ID ASC";

    /**
     * Returns zero-tax sales whatever the GSTN, including a NULL GSTN that the two GSTN-split nil
     * filters leave out.
     */
    public static String FILTER_SALE_NILL_ALL
            = "WHERE IVD.VCH_GROUP = 'SALE' AND (IVD.LONGDATE >= ? AND IVD.LONGDATE <= ?) AND IVTS.INTEGRATED_TAX = 0 ORDER BY IVD.ID ASC";

    /**
     * Returns all purchases in the range. The REG and UNREG filters below keep only those with
     * INTEGRATED_TAX above zero, so zero-tax purchases appear only here.
     */
    public static String FILTER_PURCHASE
            = "WHERE IVD.VCH_GROUP = 'PURCHASE' AND (IVD.LONGDATE >= ? AND IVD.LONGDATE <= ?) ORDER BY IVD.ID ASC";

    public static String FILTER_PURCHASE_REG
            = "WHERE IVD.VCH_GROUP = 'PURCHASE' AND (IVD.LONGDATE >= ? AND IVD.LONGDATE <= ?) AND AB.GSTN != '' AND IVTS.INTEGRATED_TAX > 0 ORDER BY IVD.ID ASC";

    public static String FILTER_PURCHASE_UNREG
            = "WHERE IVD.VCH_GROUP = 'PURCHASE' AND (IVD.LONGDATE >= ? AND IVD.LONGDATE <= ?) AND AB.GSTN = '' AND IVTS.INTEGRATED_TAX > 0 ORDER BY IVD.ID ASC";

    /**
     * Purchase returns need positive integrated tax in both GSTN splits, while FILTER_PURCHASE_R
     * takes all of them.
     */
    public static String FILTER_PURCHASE_CDNR
            = "WHERE IVD.VCH_GROUP = 'PURCHASE RETURN' AND (IVD.LONGDATE >= ? AND IVD.LONGDATE <= ?) AND AB.GSTN != '' AND IVTS.INTEGRATED_TAX > 0 ORDER BY IVD.ID ASC";

    public static String FILTER_PURCHASE_CDNUR
            = "WHERE IVD.VCH_GROUP = 'PURCHASE RETURN' AND (IVD.LONGDATE >= ? AND IVD.LONGDATE <= ?) AND AB.GSTN = '' AND IVTS.INTEGRATED_TAX > 0 ORDER BY IVD.ID ASC";

    public static String FILTER_PURCHASE_R
            = "WHERE IVD.VCH_GROUP = 'PURCHASE RETURN' AND (IVD.LONGDATE >= ? AND IVD.LONGDATE <= ?) ORDER BY IVD.ID ASC";

    /**
     * Selects unregistered sales with an empty GSTN in the range, with no tax, state or total
     * condition.
     */
    public static String FILTER_SALE_B2B_3B
            = "WHERE IVD.VCH_GROUP = 'SALE' AND (IVD.LONGDATE >= ? AND IVD.LONGDATE <= ?) AND AB.GSTN = '' ORDER BY IVD.ID ASC";

    /**
     * Its condition is identical to FILTER_SALE_B2CL, and like it, it reads the company state at
     * class initialisation.
     */
    public static String FILTER_SALE_B2C_3A
            = "WHERE IVD.VCH_GROUP = 'SALE' AND (IVD.LONGDATE >= ? AND IVD.LONGDATE <= ?) AND AB.GSTN = '' AND UPPER(AB.STATE) <> '" + CompanyData.getCompany().getState().toUpperCase() + "' AND IVD.GRAND_TOTAL > 250000 ORDER BY IVD.ID ASC";

    private long masterId = 0;
    private String vchType = "";
    private String vchNo = "";
    private long longDate = 0;
    private long ledgerId = 0;
    private String ledgerName = "";
    /**
     * Starts as N/A until set.
     */
    private String taxIO = "N/A";
    private double itemTotal = 0;
    private double discPercentage = 0;
    private double taxableValue = 0;
    private String taxType = "";

    private String state = "";
    /**
     * Kept as text, unlike the boolean in GSTHsn; nothing here interprets it.
     */
    private String isInterState = "";

    private long statutoryId = 0;

    private double itaxRate = 0;
    private double staxRate = 0;
    private double ctaxRate = 0;
    private double cessRate = 0;

    private double itaxAmount = 0;
    private double staxAmount = 0;
    private double ctaxAmount = 0;
    private double cessAmount = 0;
    private double totalTax = 0;

    private double grandTotal = 0;

    private String orderNo = "";
    private String orderDate = "";
    private String billNo = "";
    private String billDate = "";

    private String gstNo = "";

    /**
     * A new bean starts as YES.
     */
    private String isActive = "YES";

    public PosGST() {
    }

    public long getMasterId() {
        return this.masterId;
    }

    public void setMasterId(long masterId) {
        this.masterId = masterId;
    }

    public String getVchType() {
        return this.vchType;
    }

    public void setVchType(String vchType) {
        this.vchType = vchType;
    }

    public String getVchNo() {
        return this.vchNo;
    }

    public void setVchNo(String vchNo) {
        this.vchNo = vchNo;
    }

    public long getLongDate() {
        return this.longDate;
    }

    public void setLongDate(long longDate) {
        this.longDate = longDate;
    }

    public long getLedgerId() {
        return this.ledgerId;
    }

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }

    public String getLedgerName() {
        return this.ledgerName;
    }

    public void setLedgerName(String ledgerName) {
        this.ledgerName = ledgerName;
    }

    public String getTaxIO() {
        return this.taxIO;
    }

    public void setTaxIO(String taxIO) {
        this.taxIO = taxIO;
    }

    public double getItemTotal() {
        return this.itemTotal;
    }

    public void setItemTotal(double itemTotal) {
        this.itemTotal = itemTotal;
    }

    public double getDiscPercentage() {
        return this.discPercentage;
    }

    public void setDiscPercentage(double discPercentage) {
        this.discPercentage = discPercentage;
    }

    public double getTaxableValue() {
        return this.taxableValue;
    }

    public void setTaxableValue(double taxableValue) {
        this.taxableValue = taxableValue;
    }

    public String getTaxType() {
        return this.taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public long getStatutoryId() {
        return this.statutoryId;
    }

    public void setStatutoryId(long statutoryId) {
        this.statutoryId = statutoryId;
    }

    public double getItaxRate() {
        return this.itaxRate;
    }

    public void setItaxRate(double itaxRate) {
        this.itaxRate = itaxRate;
    }

    public double getStaxRate() {
        return this.staxRate;
    }

    public void setStaxRate(double staxRate) {
        this.staxRate = staxRate;
    }

    public double getCtaxRate() {
        return this.ctaxRate;
    }

    public void setCtaxRate(double ctaxRate) {
        this.ctaxRate = ctaxRate;
    }

    public double getCessRate() {
        return this.cessRate;
    }

    public void setCessRate(double cessRate) {
        this.cessRate = cessRate;
    }

    public double getItaxAmount() {
        return this.itaxAmount;
    }

    public void setItaxAmount(double itaxAmount) {
        this.itaxAmount = itaxAmount;
    }

    public double getStaxAmount() {
        return this.staxAmount;
    }

    public void setStaxAmount(double staxAmount) {
        this.staxAmount = staxAmount;
    }

    public double getCtaxAmount() {
        return this.ctaxAmount;
    }

    public void setCtaxAmount(double ctaxAmount) {
        this.ctaxAmount = ctaxAmount;
    }

    public double getCessAmount() {
        return this.cessAmount;
    }

    public void setCessAmount(double cessAmount) {
        this.cessAmount = cessAmount;
    }

    public double getTotalTax() {
        return this.totalTax;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }

    public String getIsActive() {
        return this.isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getIsInterState() {
        return this.isInterState;
    }

    public void setIsInterState(String isInterState) {
        this.isInterState = isInterState;
    }

    public String getGstNo() {
        return this.gstNo;
    }

    public void setGstNo(String gstNo) {
        this.gstNo = gstNo;
    }

    public double getGrandTotal() {
        return this.grandTotal;
    }

    public void setGrandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderDate() {
        return this.orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getBillNo() {
        return this.billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getBillDate() {
        return this.billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }
}

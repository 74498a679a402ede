/*
 * Holds one HSN-wise summary row that a column mapper fills through the @Column setters and that
 * callers read back through plain getters. Setting the state also decides whether the row is
 * interstate, by comparing it with the company state from Application. That flag then picks which
 * tax getters return a value: IGST for an interstate row, and CGST and SGST, each half the tax,
 * for an intrastate row. The other getters return zero. Cess is not split.
 */
package px.peasx.gst.model;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.db2.schema.Column;
import com.peasx.desktop.utils.xtra.Calculator;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * One HSN summary row, filled through the annotated setters. The IGST, CGST and SGST getters
 * recompute from taxable value and rates instead of returning the stored totals.
 */
public class GSTHsn {

    public GSTHsn() {
    }

    long id = 0;
    String hsnCode = "";
    String hsnDescr = "";
    /**
     * Unit defaults to NOS and the UQC to NOS-NUMBERS until a row supplies its own.
     */
    String unit = "NOS";
    String gstUQC = "NOS-NUMBERS";
    double taxP = 0;
    double cessP = 0;
    int qnty = 0;

    long vchGroup = 0;
    String vchType = "";
    String vchNo = "";
    
    /**
     * Derived by setState and overwritten by setIsInterState; whichever of the two runs last wins.
     */
    boolean isInterState = false;
    String state = "";

    double taxable = 0;

    double igstTotal = 0;
    double sgstTotal = 0;
    double cgstTotal = 0;

    double cessTotal = 0;

    @Column(name = "MASTER_ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "HSN_CODE")
    public void setHsnCode(String hsnCode) {
        this.hsnCode = hsnCode;
    }

    @Column(name = "HSN_DESCRIPTION")
    public void setHsnDescr(String hsnDescr) {
        this.hsnDescr = hsnDescr;
    }

    @Column(name = "UNIT")
    public void setUnit(String unit) {
        this.unit = unit;
    }

    @Column(name = "GST_UQC")
    public void setGstUQC(String gstUQC) {
        this.gstUQC = gstUQC;
    }

    @Column(name = "STATE")
    public void setState(String state) {
        this.state = state;
        // A null state or a null company state throws NullPointerException here. Case is ignored,
        // so "Delhi" against "DELHI" gives false.
        this.isInterState = !state.toLowerCase().equals(
                Application.getCompany().getState().toLowerCase()
        );
    }

    @Column(name = "TAX_PERCENTAGE")
    public void setTaxP(double taxP) {
        this.taxP = taxP;
    }

    @Column(name = "CESS_PERCENTAGE")
    public void setCessP(double cessP) {
        this.cessP = cessP;
    }

    @Column(name = "QNTY_BILLED")
    public void setQnty(int qnty) {
        this.qnty = qnty;
    }

    @Column(name = "VCH_GROUP")
    public void setVchGroup(long vchGroup) {
        this.vchGroup = vchGroup;
    }

    @Column(name = "VCH_GROUP")
    public void setVchType(String vchType) {
        this.vchType = vchType;
    }

    @Column(name = "VOUCHER_NO")
    public void setVchNo(String vchNo) {
        this.vchNo = vchNo;
    }

    /**
     * Called after setState, this overrides the derived flag; a later setState computes it again.
     */
    public void setIsInterState(boolean isInterState) {
        this.isInterState = isInterState;
    }

    @Column(name = "TAXABLE")
    public void setTaxable(double taxable) {
        this.taxable = taxable;
    }

    @Column(name = "IGST_TOTAL")
    public void setIgstTotal(double igstTotal) {
        this.igstTotal = igstTotal;
    }

    @Column(name = "CESS_TOTAL")
    public void setCessTotal(double cessTotal) {
        this.cessTotal = cessTotal;
    }

    @Column(name = "CGST_TOTAL")
    public void setCgstTotal(double cgstTotal) {
        this.cgstTotal = cgstTotal;
    }

    @Column(name = "SGST_TOTAL")
    public void setSgstTotal(double sgstTotal) {
        this.sgstTotal = sgstTotal;
    }   

    //GETTERS
    public long getId() {
        return this.id;
    }

    public String getHsnCode() {
        return this.hsnCode;
    }

    public String getHsnDescr() {
        return this.hsnDescr;
    }

    public String getUnit() {
        return this.unit;
    }

    public String getGstUQC() {
        return this.gstUQC;
    }

    public String getState() {
        return this.state;
    }

    public double getTaxP() {
        return this.taxP;
    }

    public double getCessP() {
        return this.cessP;
    }

    public int getQnty() {
        return this.qnty;
    }

    public long getVchGroup() {
        return this.vchGroup;
    }

    public String getVchType() {
        return vchType;
    }

    public String getVchNo() {
        return this.vchNo;
    }

    public boolean getIsInterState() {
        return this.isInterState;
    }

    public double getTaxable() {
        return this.taxable;
    }

    public double getIgstTotal() {
        // new BigDecimal(double) keeps the exact binary value of the double, so 0.1 becomes a long
        // expansion. No rounding happens in this method.
        BigDecimal TAXABLE = new BigDecimal(getTaxable());
        BigDecimal TAX_P = new BigDecimal(getTaxP());
        BigDecimal TAX_A = BigDecimal.ZERO;

        // Intrastate rows keep TAX_A at zero and so report no IGST.
        if (getIsInterState()) {
            TAX_A = Calculator.getTaxA(TAX_P, TAXABLE);
        }

        return TAX_A.doubleValue();
    }

    /**
     * Cess applies whether or not the row is interstate: the stored CESS_TOTAL.
     */
    public double getCessTotal() {
        return this.cessTotal;
    }

    public double getCgstTotal() {
        BigDecimal TAXABLE = new BigDecimal(getTaxable());
        BigDecimal TAX_P = new BigDecimal(getTaxP());
        BigDecimal TAX_A = BigDecimal.ZERO;

        // Interstate rows skip this branch and report zero CGST.
        if (!getIsInterState()) {
            TAX_A = Calculator.getTaxA(TAX_P, TAXABLE);
            // Halving rounds to two places with banker's rounding. If Calculator.getTaxA returns
            // 18.25, half is 9.125, which becomes 9.12 because the kept digit 2 is even. A tax of
            // 18.35 gives 9.175, which becomes 9.18.
            TAX_A = TAX_A.divide(new BigDecimal("2"), 2, RoundingMode.HALF_EVEN);
        }

        return TAX_A.doubleValue();
    }

    public double getSgstTotal() {
        BigDecimal TAXABLE = new BigDecimal(getTaxable());
        BigDecimal TAX_P = new BigDecimal(getTaxP());
        BigDecimal TAX_A = BigDecimal.ZERO;

        if (!getIsInterState()) {
            TAX_A = Calculator.getTaxA(TAX_P, TAXABLE);
            // This is the same split as getCgstTotal, so CGST and SGST always match. Their sum can
            // differ from the full tax by 0.01: 18.25 gives 9.12 twice, which is 18.24.
            TAX_A = TAX_A.divide(new BigDecimal("2"), 2, RoundingMode.HALF_EVEN);
        }

        return TAX_A.doubleValue();
    }
}

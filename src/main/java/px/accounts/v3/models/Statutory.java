/*
 * Holds one row of the STATUTORY table. The Column annotation on each setter names the column that
 * fills its field, and the getters read the fields back.
 */
package px.accounts.v3.models;

import com.peasx.desktop.db2.schema.Column;

/**
 * One tax of the STATUTORY table.
 */
public class Statutory {

    /**
     * These defaults hold until a setter runs, so an unfilled object reads 0 and empty strings
     * rather than null.
     */
    private long id = 0;
    private String taxType = "";
    private String taxName = "";
    private double integratedTax = 0;

    @Column(name = "ID")
    public void setId(long id) {
        this.id = id;
    }

    @Column(name = "TAX_TYPE")
    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    @Column(name = "TAX_NAME")
    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    @Column(name = "INTEGRATED_TAX")
    public void setIntegratedTax(double integratedTax) {
        this.integratedTax = integratedTax;
    }

    public long getId() {
        return id;
    }

    public String getTaxType() {
        return taxType;
    }

    public String getTaxName() {
        return taxName;
    }

    public double getIntegratedTax() {
        return integratedTax;
    }
}

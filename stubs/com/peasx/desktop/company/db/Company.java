/* Replacement for the company bean of the outside library com.peasx.desktop.company: only what this
 * project reads (state and GSTIN), written from its callers. */
package com.peasx.desktop.company.db;

import com.peasx.desktop.db2.schema.Column;

public class Company {

    private String state = "";
    private String gstn = "";

    @Column(name = "STATE")
    public void setState(String state) {
        this.state = state;
    }

    @Column(name = "GSTN")
    public void setGstn(String gstn) {
        this.gstn = gstn;
    }

    public String getState() {
        return state;
    }

    public String getGstn() {
        return gstn;
    }
}

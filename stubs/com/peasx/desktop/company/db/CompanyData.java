/* Replacement for the outside library class com.peasx.desktop.company.db.CompanyData: only the
 * members this project calls, written from its callers. */
package com.peasx.desktop.company.db;

import com.peasx.desktop.db2.query.DbList;

import java.util.ArrayList;

public class CompanyData {

    /** The company row of the database, or an empty company when there is none. */
    public static Company getCompany() {
        ArrayList<Company> list = new DbList<>(Company.class)
                .setQuery("SELECT STATE, GSTN FROM COMPANY ORDER BY ID").getAll();
        return list.isEmpty() ? new Company() : list.get(0);
    }
}

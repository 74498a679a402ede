/* Replacement for the outside library class com.peasx.desktop.conf.Application: only the members
 * this project calls, written from its callers. */
package com.peasx.desktop.conf;

import com.peasx.desktop.company.db.Company;
import com.peasx.desktop.company.db.CompanyData;

import java.awt.Color;

public class Application {

    public static final String DATE_FORMAT = "dd-MM-yyyy";

    public static final Color FRAME_TRANSPARENT = new Color(255, 255, 255, 0);

    public static Company getCompany() {
        return CompanyData.getCompany();
    }
}

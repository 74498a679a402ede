/* Replacement for the outside library class com.peasx.desktop.utils.xtra.Decimals: only the members
 * this project calls, written from its callers. Plain two-decimal text with no grouping, since
 * callers parse it back. */
package com.peasx.desktop.utils.xtra;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Decimals {

    public static String get2(double value) {
        return get2(BigDecimal.valueOf(value));
    }

    public static String get2(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** With blankZero, a zero amount gives an empty cell (TableStyle reads an empty cell as 0). */
    public static String get2(BigDecimal value, boolean blankZero) {
        return blankZero && value.signum() == 0 ? "" : get2(value);
    }
}

/* Replacement for the outside library class com.peasx.desktop.utils.xtra.Calculator: only the
 * members this project calls, written from its callers. */
package com.peasx.desktop.utils.xtra;

import java.math.BigDecimal;

public class Calculator {

    /** The tax on a taxable value at a rate in percent: taxable x rate / 100. */
    public static BigDecimal getTaxA(BigDecimal rate, BigDecimal taxable) {
        return taxable.multiply(rate).divide(BigDecimal.valueOf(100));
    }
}

/* Replacement for the outside library class com.peasx.desktop.utils.xtra.Duration: only the members
 * this project calls, written from its callers. */
package com.peasx.desktop.utils.xtra;

import java.time.LocalDate;
import java.time.ZoneId;

public class Duration {

    /** The first and the last millisecond of the current month. */
    public long[] getThisMonth() {
        ZoneId zone = ZoneId.systemDefault();
        LocalDate first = LocalDate.now(zone).withDayOfMonth(1);
        return new long[] { first.atStartOfDay(zone).toInstant().toEpochMilli(),
                first.plusMonths(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1 };
    }
}

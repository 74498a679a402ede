/* Replacement for the outside library class uistyle.dtPiker.DatePkrs: only the members this project calls, written from its callers. */
package uistyle.dtPiker;

import globals.DateSetter;
import org.jdesktop.swingx.JXDatePicker;

public class DatePkrs {

    public static long getFirstMillis(JXDatePicker picker) {
        return new DateSetter().getFirstMillisOfDay(picker);
    }

    public static long getLastMillis(JXDatePicker picker) {
        return new DateSetter().getLastMillisOfDay(picker);
    }

    public static long[] getPeriod(JXDatePicker from, JXDatePicker to) {
        return new long[] { getFirstMillis(from), getLastMillis(to) };
    }
}

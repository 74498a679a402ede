/* Replacement for the outside library class globals.DateSetter: only the members this project calls, written from its callers. */
package globals;

import java.time.LocalDate;
import java.time.ZoneId;
import org.jdesktop.swingx.JXDatePicker;

public class DateSetter {

    public long getFirstMillisOfDay(JXDatePicker picker) {
        ZoneId zone = ZoneId.systemDefault();
        return pickedDay(picker, zone).atStartOfDay(zone).toInstant().toEpochMilli();
    }

    public long getLastMillisOfDay(JXDatePicker picker) {
        ZoneId zone = ZoneId.systemDefault();
        return pickedDay(picker, zone).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1;
    }

    private LocalDate pickedDay(JXDatePicker picker, ZoneId zone) {
        return picker.getDate().toInstant().atZone(zone).toLocalDate();
    }
}

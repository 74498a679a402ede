/*
 * Checks that the START button of Reconcile_HSN copies each item's HSN code onto its voucher
 * lines. It does this by comparing the codes that R1_HSN reports for the test month before and
 * after the run.
 */
package px.peasx.gst.ui.parts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;
import java.util.TreeSet;

import javax.swing.JDesktopPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import px.peasx.gst.ScreenParts;
import px.peasx.gst.TestDb;
import px.peasx.gst.gen.gstr1.R1_HSN;
import px.peasx.gst.ui.GST_Frame;

class Reconcile_HSNTest {

    @BeforeEach
    void db() {
        TestDb.load();
    }

    private static Set<Object> hsnCodes() {
        long[] month = GST_Frame.period(TestDb.MONTH);
        Set<Object> codes = new TreeSet<>();
        // Column 1 of each HSN row is the code, and the TreeSet drops repeats.
        new R1_HSN(month[0], month[1]).getList().forEach(row -> codes.add(row[1]));
        return codes;
    }

    @Test
    void startCopiesEachItemsHsnCodeOntoItsVoucherLines() throws Exception {
        // Before START, one HSN row has an empty code.
        assertEquals(Set.of("", "1006", "8471"), hsnCodes());
        Reconcile_HSN reconcile = new Reconcile_HSN();
        new JDesktopPane().add(reconcile);
        SwingUtilities.invokeAndWait(() -> ScreenParts.button(reconcile.getContentPane(), "START").doClick(0));
        // Waits until the status label reports three items fixed.
        TestDb.waitFor(() -> ScreenParts.labels(reconcile.getContentPane()).endsWith("|3 Items fixed"));
        assertEquals(Set.of("1006", "8471", "8703"), hsnCodes());
    }
}

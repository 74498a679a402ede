/*
 * Checks that clicking each menu item of GST_Main opens exactly one visible frame of the expected
 * screen class inside the desktop. The test database is loaded first. The clicks run on the event
 * thread, and the recorded item texts and classes are then compared with the expected map.
 */
package px.peasx.gst;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import px.peasx.gst.ui.gstr1.GSTR1_Dashboard;
import px.peasx.gst.ui.gstr2.GSTR2_Summary;
import px.peasx.gst.ui.gstr3b.GSTR3B_Dashboard;
import px.peasx.gst.ui.parts.Reconcile_HSN;
import px.peasx.gst.ui.pos.GSTSummary;
import px.peasx.gst.ui.pos.GST_Purchase;
import px.peasx.gst.ui.pos.GST_Purchase_Return;
import px.peasx.gst.ui.pos.GST_Sales;
import px.peasx.gst.ui.pos.GST_Sales_Return;

class GST_MainTest {

    @Test
    void everyMenuItemOpensItsScreenInTheDesktop() throws Exception {
        // Screens can read the database as they are built, so the data must exist before any
        // click.
        TestDb.load();
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("GSTR-1", GSTR1_Dashboard.class);
        screens.put("GSTR-2", GSTR2_Summary.class);
        screens.put("GSTR-3B", GSTR3B_Dashboard.class);
        screens.put("GST Sales", GST_Sales.class);
        screens.put("GST Purchase", GST_Purchase.class);
        screens.put("GST Sales Return", GST_Sales_Return.class);
        screens.put("GST Purchase Return", GST_Purchase_Return.class);
        screens.put("GST Summary", GSTSummary.class);
        screens.put("Reconcile HSN", Reconcile_HSN.class);
        // Map equality ignores order, so an extra item, a missing item, a renamed item or a wrong
        // class each fails the test.
        Map<String, Class<?>> opened = new LinkedHashMap<>();
        // Runs the clicks on the event thread, and the test waits until they have finished.
        SwingUtilities.invokeAndWait(() -> {
            GST_Main desktop = new GST_Main();
            JMenuBar bar = desktop.menuBar();
            for (int m = 0; m < bar.getMenuCount(); m++) {
                for (int i = 0; i < bar.getMenu(m).getItemCount(); i++) {
                    JMenuItem item = bar.getMenu(m).getItem(i);
                    // Frames opened by earlier clicks stay in the desktop. This snapshot lets the
                    // frames added by this click alone be found.
                    List<JInternalFrame> before = List.of(desktop.getAllFrames());
                    // doClick(0) fires the listeners on this thread, so open has already run when
                    // it returns.
                    item.doClick(0);
                    List<JInternalFrame> added = new ArrayList<>(List.of(desktop.getAllFrames()));
                    added.removeAll(before);
                    // Zero new frames, more than one, or a hidden frame records null, which fails
                    // the comparison.
                    boolean one = added.size() == 1 && added.get(0).isVisible();
                    opened.put(item.getText(), one ? added.get(0).getClass() : null);
                }
            }
        });
        assertEquals(screens, opened);
    }
}

/*
 * Tests the GSTR-3B screens on the shared data. The dashboard opens the frames for tables 3.1, 3.2
 * and 4 for the month picked in its combo, and the rows of each of those frames are then checked.
 * Rows appear some time after construction, so each check first waits on the row count. amounts
 * reads a row's amount cells, which start at column 2, and table gives a frame's first JTable.
 */
package px.peasx.gst.ui.gstr3b;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static px.peasx.gst.ScreenParts.all;
import static px.peasx.gst.ScreenParts.button;
import static px.peasx.gst.ScreenParts.press;

import java.awt.HeadlessException;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.peasx.gst.TestDb;
import px.peasx.gst.ui.GST_Frame;

class GSTR3BTest {

    @BeforeAll
    static void db() {
        TestDb.load();
    }

    @Test
    void dashboardEnterOpensTables31And32And4ForTheChosenMonth() throws Exception {
        JDesktopPane desk = new JDesktopPane();
        GSTR3B_Dashboard dash = new GSTR3B_Dashboard();
        desk.add(dash);
        dash.setVisible(true);
        JTable table = table(dash);
        // There are five table codes, from 3.1 in row 0 to 5.1 in row 4.
        assertEquals(5, table.getRowCount());
        assertEquals("3.1", table.getValueAt(0, 0));
        assertEquals("5.1", table.getValueAt(4, 0));

        @SuppressWarnings("unchecked")
        JComboBox<String> cBox = all(dash, JComboBox.class).get(0);
        // The test month is added in case the combo does not list it, and then selected.
        cBox.addItem(TestDb.MONTH);
        cBox.setSelectedItem(TestDb.MONTH);
        Class<?>[] kinds = { GSTR3B_OutAndIn.class, GSTR3B_3_2.class, GSTR3B_Elegible.class };
        // These are the row counts expected in each opened frame, in the same order as kinds.
        int[] rows = { 6, 2, 13 };
        for (int i = 0; i < 3; i++) {
            table.setRowSelectionInterval(i, i);
            press(table, KeyEvent.VK_ENTER);
            Class<?> kind = kinds[i];
            JInternalFrame opened = Arrays.stream(desk.getAllFrames()).filter(kind::isInstance).findFirst()
                    .orElseThrow();
            JTable t = table(opened);
            int n = rows[i];
            // i changes in the loop, so the count is copied into an effectively final local that
            // the lambda can capture.
            TestDb.waitFor(() -> t.getRowCount() == n);
            long from = all(opened, JXDatePicker.class).get(0).getDate().getTime();
            // The opened frame's start date must be the month start that GST_Frame.period gives.
            assertEquals(GST_Frame.period(TestDb.MONTH)[0], from);
        }
        table.setRowSelectionInterval(3, 3);
        press(table, KeyEvent.VK_ENTER);
        // Row 3 opens no frame, so the desktop holds only the dashboard and the three frames
        // opened above.
        assertEquals(4, desk.getAllFrames().length);
    }

    @Test
    void table31SumsTaxedSalesInRowAAndRateZeroInRowC() throws Exception {
        JTable t = table(new GSTR3B_OutAndIn(TestDb.MONTH));
        // Row A worked: taxable 305600 = 2000 + 300000 + 1000 + 1500 + 1100, IGST 84540 = 360 +
        // 84000 + 180, CGST and SGST 189 each = 90 + 99, and cess 36000.
        TestDb.waitFor(() -> t.getRowCount() == 6);
        // S-2, S-5 and S-6 go to other states than the company's (Kerala): their tax is IGST.
        assertArrayEquals(new Object[] { 305600.0, 84540.0, 189.0, 189.0, 36000.0 }, amounts(t, 0));
        // Row C holds only the 500 of rate-zero sales and carries no tax.
        assertArrayEquals(new Object[] { 500.0, 0.0, 0.0, 0.0, 0.0 }, amounts(t, 2));
        // Row B has no amounts and shows empty cells.
        assertArrayEquals(new Object[] { "", "", "", "", "" }, amounts(t, 1));
        // The total row adds rows A and C: 305600 + 500 = 306100, with the taxes unchanged.
        assertArrayEquals(new Object[] { 306100.0, 84540.0, 189.0, 189.0, 36000.0 }, amounts(t, 5));
    }

    @Test
    void table32ListsUnregisteredPartiesOfOtherStatesWithTwoDigitStateCodes() throws Exception {
        JTable t = table(new GSTR3B_3_2(TestDb.MONTH));
        TestDb.waitFor(() -> t.getRowCount() == 2);
        Map<Object, Object[]> byPos = new HashMap<>();
        for (int r = 0; r < 2; r++) {
            // Rows are keyed by their place of supply in column 1, so their order does not matter.
            byPos.put(t.getValueAt(r, 1), amounts(t, r));
        }
        assertArrayEquals(new Object[] { "1000.00", "180.00", "", "", "", "" }, byPos.get("01-Jammu and Kashmir"));
        // Worked: 84000 is 28% of 300000, and the 180 above is 18% of 1000, both as IGST.
        assertArrayEquals(new Object[] { "300000.00", "84000.00", "", "", "", "" }, byPos.get("29-Karnataka"));
    }

    @Test
    void table4AllOtherItcCountsRegisteredSuppliersAndRowCEqualsIt() throws Exception {
        JTable t = table(new GSTR3B_Elegible(TestDb.MONTH));
        TestDb.waitFor(() -> t.getRowCount() == 13);
        assertEquals("(5) All other ITC", t.getValueAt(5, 1));
        // P-1 comes from Delhi, so its tax is IGST; P-2 from the unregistered party (tax 24) is left out.
        Object[] itc = { "1800.00", "0.00", "0.00", "0.00" };
        assertArrayEquals(itc, amounts(t, 5));
        // Row 9 is row C, which must carry the same amounts as the All other ITC row.
        assertEquals("C", t.getValueAt(9, 0));
        assertArrayEquals(itc, amounts(t, 9));
    }

    @Test
    void aFailedReloadOfTable32Or4EmptiesItAndShowsTheError() throws Exception {
        for (JInternalFrame frame : new JInternalFrame[] { new GSTR3B_3_2(TestDb.MONTH), new GSTR3B_Elegible(TestDb.MONTH) }) {
            JTable t = table(frame);
            // The first load must fill the table before the failing reload is run.
            TestDb.waitFor(() -> t.getRowCount() > 0);
            assertTrue(TestDb.unreachable(() -> button(frame.getContentPane(), "LOAD").doClick(0), t)
                    instanceof HeadlessException);
        }
    }

    static Object[] amounts(JTable t, int row) {
        // Columns 0 and 1 hold the labels, and every later column is read as an amount.
        Object[] cells = new Object[t.getColumnCount() - 2];
        for (int c = 0; c < cells.length; c++) {
            cells[c] = t.getValueAt(row, 2 + c);
        }
        return cells;
    }

    static JTable table(JInternalFrame frame) {
        return all(frame, JTable.class).get(0);
    }
}

/*
 * Tests the GST_PosReport screens GST_Sales, GST_Purchase, GST_Sales_Return and
 * GST_Purchase_Return on the shared data. openMonth shows a report for the test month, row finds a
 * voucher's line at one rate, and enter opens a voucher from the list. The voucher number sits in
 * column 2 and the rate in column 6, so a voucher with two rates has two rows. Windows opened by
 * ENTER are found on the shared desktop by their class.
 */
package px.peasx.gst.ui.pos;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.HeadlessException;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.peasx.gst.ScreenParts;
import px.peasx.gst.TestDb;
import px.peasx.gst.ui.GST_Frame;
import px.peasx.ui.pos.entr.ui.Entr_Sale;
import px.peasx.ui.pos.entr.ui.Purchase;
import px.peasx.ui.pos.entr.ui.PurchaseR;
import px.peasx.ui.pos.entr.ui.SaleR;

class GST_PosReportTest {

    final JDesktopPane desktop = new JDesktopPane();

    @BeforeAll
    static void db() {
        TestDb.load();
    }

    /** Opens the report, lets its load of this month end, then picks TestDb.MONTH and presses F5. */
    private GST_PosReport openMonth(Supplier<GST_PosReport> screen, int rows) throws Exception {
        // The one-slot array lets the Swing task hand the new frame back to this thread.
        GST_PosReport[] r = new GST_PosReport[1];
        SwingUtilities.invokeAndWait(() -> {
            r[0] = screen.get();
            desktop.add(r[0]);
            ((DefaultTableModel) r[0].getTable().getModel()).addRow(new Object[11]);
        });
        JTable table = r[0].getTable();
        // The null row added above keeps this wait blocked until the screen's own load replaces
        // the rows; with an empty table the wait would pass at once.
        TestDb.waitFor(() -> table.getRowCount() == 0 || table.getValueAt(0, 0) != null);
        long[] month = GST_Frame.period(TestDb.MONTH);
        SwingUtilities.invokeAndWait(() -> {
            List<JXDatePicker> pkrs = ScreenParts.all(r[0].getContentPane(), JXDatePicker.class);
            pkrs.get(0).setDate(new Date(month[0]));
            pkrs.get(1).setDate(new Date(month[1]));
            ScreenParts.press(r[0].getRootPane(), KeyEvent.VK_F5);
        });
        // rows is the expected count for the test month.
        TestDb.waitFor(() -> table.getRowCount() == rows);
        return r[0];
    }

    /** Selects the row of the voucher, presses ENTER and returns the window it opened. */
    private JInternalFrame enter(GST_PosReport report, String vchNo, Class<?> opens) throws Exception {
        JInternalFrame[] opened = new JInternalFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            JTable table = report.getTable();
            for (int r = 0; r < table.getRowCount(); r++) {
                // Every matching row is selected in turn, so a voucher with several rates ends on
                // its last matching row.
                if (vchNo.equals(table.getValueAt(r, 2))) {
                    table.setRowSelectionInterval(r, r);
                }
            }
            ScreenParts.press(table, KeyEvent.VK_ENTER);
            // Throws when ENTER opened no window of the expected class.
            opened[0] = Arrays.stream(desktop.getAllFrames()).filter(opens::isInstance).findFirst().orElseThrow();
        });
        // The opened window's labels must name the voucher, followed by " | ".
        assertTrue(ScreenParts.labels(opened[0].getContentPane()).contains(vchNo + " | "));
        return opened[0];
    }

    private static Object[] row(JTable table, String vchNo, String rate) {
        for (int r = 0; r < table.getRowCount(); r++) {
            if (vchNo.equals(table.getValueAt(r, 2)) && rate.equals(table.getValueAt(r, 6))) {
                Object[] cells = new Object[table.getColumnCount()];
                for (int c = 0; c < cells.length; c++) {
                    cells[c] = table.getValueAt(r, c);
                }
                return cells;
            }
        }
        // When no row matches, the test fails with the voucher and rate in the message.
        throw new AssertionError("no row " + vchNo + " " + rate);
    }

    @Test
    void salesListTheMonthsSalesPerVoucherAndRateAndEnterOpensTheSale() throws Exception {
        GST_PosReport report = openMonth(GST_Sales::new, 8);
        JTable table = report.getTable();
        // Worked: 2360 is the 2000 taxable plus 360 of IGST at 18%.
        assertArrayEquals(new Object[] { 102L, "15-11-2026", "S-2", "Beta Stores", "33ABCDE1234F1Z6", "33-Tamil Nadu",
                "18.00", "2000.00", "360.00", "0.00", "2360.00" }, row(table, "S-2", "18.00"));
        // S-1 has a 0% line of 500 and an 18% line of 1000, each in a row of its own.
        assertEquals("500.00", row(table, "S-1", "0.00")[7]);
        assertEquals("1000.00", row(table, "S-1", "18.00")[7]);
        enter(report, "S-2", Entr_Sale.class);
        // A failing F5 reload, run through TestDb.unreachable, must give a HeadlessException.
        assertTrue(TestDb.unreachable(() -> ScreenParts.press(report.getRootPane(), KeyEvent.VK_F5), table)
                instanceof HeadlessException);
    }

    @Test
    void purchaseListsTheMonthsPurchasesAndEnterOpensThePurchase() throws Exception {
        GST_PosReport report = openMonth(GST_Purchase::new, 2);
        // Column 8 holds the tax, and 1800 is 18% of the 10000 taxable.
        assertEquals("1800.00", row(report.getTable(), "P-1", "18.00")[8]);
        enter(report, "P-2", Purchase.class);
    }

    @Test
    void salesReturnListsTheNotesAndEnterOpensEachInItsOwnWindow() throws Exception {
        GST_PosReport report = openMonth(GST_Sales_Return::new, 2);
        // Both return reports list the same two notes: the debit note opens PurchaseR and the
        // credit note opens SaleR.
        enter(report, "DN-1", PurchaseR.class);
        enter(report, "CN-1", SaleR.class);
    }

    @Test
    void purchaseReturnListsTheNotesAndEnterOpensEachInItsOwnWindow() throws Exception {
        GST_PosReport report = openMonth(GST_Purchase_Return::new, 2);
        enter(report, "CN-1", SaleR.class);
        enter(report, "DN-1", PurchaseR.class);
    }
}

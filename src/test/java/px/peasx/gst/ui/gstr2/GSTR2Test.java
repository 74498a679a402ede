/*
 * Tests the GSTR-2 screens. GSTR2_Summary lists ten sections and opens GSTR2_B2B only from its
 * first row. The B2B frame loads a chosen period's purchases from registered suppliers, opens the
 * listed purchase on ENTER, and exports the list through Utils__GSTR2_B2B. The open helper puts
 * each frame on a fresh JDesktopPane, so the windows opened from it can be counted there.
 */
package px.peasx.gst.ui.gstr2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static px.peasx.gst.ScreenParts.all;
import static px.peasx.gst.ScreenParts.press;

import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.peasx.gst.ScreenParts;
import px.peasx.gst.TestDb;
import px.peasx.gst.ui.GST_Frame;
import px.peasx.ui.pos.entr.ui.Purchase;

class GSTR2Test {

    @BeforeAll
    static void db() {
        TestDb.load();
    }

    @Test
    void summaryListsTenSectionsAndOnlyB2bOpensAReport() {
        JDesktopPane desk = new JDesktopPane();
        JTable table = all(open(desk, new GSTR2_Summary()), JTable.class).get(0);
        assertEquals(10, table.getRowCount());
        assertEquals("B2B", table.getValueAt(0, 1));
        assertEquals("HSNSUM", table.getValueAt(9, 1));

        table.setRowSelectionInterval(1, 1);
        press(table, KeyEvent.VK_ENTER);
        // ENTER on row 1 opens nothing, so the desktop still holds only the summary.
        assertEquals(1, desk.getAllFrames().length);
        table.setRowSelectionInterval(0, 0);
        press(table, KeyEvent.VK_ENTER);
        assertTrue(Arrays.stream(desk.getAllFrames()).anyMatch(f -> f instanceof GSTR2_B2B));
    }

    @Test
    void b2bLoadsThePurchasesOfRegisteredSuppliersEnterOpensThePurchaseAndCtrlEExports(@TempDir Path dir)
            throws Exception {
        JDesktopPane desk = new JDesktopPane();
        GSTR2_B2B b2b = open(desk, new GSTR2_B2B());
        List<JXDatePicker> pickers = all(b2b, JXDatePicker.class);
        long[] p = GST_Frame.period(TestDb.MONTH);
        // The two date pickers take the period's start and end in milliseconds.
        pickers.get(0).setDateInMillis(p[0]);
        pickers.get(1).setDateInMillis(p[1]);
        press(b2b.getRootPane(), KeyEvent.VK_F5);
        // The row checks below come right after two F5 presses and still expect one row, so a
        // reload must replace the list and not add to it.
        press(b2b.getRootPane(), KeyEvent.VK_F5);

        // P-2 of the unregistered party is left out
        JTable table = all(b2b, JTable.class).get(0);
        assertEquals(1, table.getRowCount());
        assertEquals("P-1", table.getValueAt(0, 3));
        table.setRowSelectionInterval(0, 0);
        press(table, KeyEvent.VK_ENTER);
        JInternalFrame purchase = Arrays.stream(desk.getAllFrames()).filter(f -> f instanceof Purchase).findFirst()
                .orElseThrow();
        // The purchase window's label text starts with the voucher type and number.
        assertTrue(ScreenParts.labels(purchase).startsWith("PURCHASE | P-1 |"));

        Utils__GSTR2_B2B utils = new Utils__GSTR2_B2B(b2b);
        utils.setupUI(table);
        utils.exportToXL(dir.toFile());
        // Worked: 11800 is the 10000 taxable plus 1800 of IGST at 18%, and the CGST, SGST and IGST
        // cells are written empty.
        assertEquals("{GSTIN OF RECIPIENT=07PQRST6789K1Z2, PARTICULARS=Supplier One, INVOICE NUMBER=P-1, "
                + "DATE=15-11-2026, INVOICE VALUE=11800.00, PLACE OF SUPPLY=07-DELHI, REV. CHARGE=N, "
                + "INVOICE TYPE=REGULAR, GSTIN OF E-COM=, TAX RATE=18.00, TAXABLE VALUE=10000.00, CGST=, SGST=, "
                + "IGST=, CESS=0.00}", ScreenParts.xls(dir.resolve("GSTR2_B2B_GST_Report.xls")).get(0).toString());
    }

    static <T extends JInternalFrame> T open(JDesktopPane desk, T frame) {
        // Adds the frame, makes it visible and returns it with its own type, so calls can be
        // chained.
        desk.add(frame);
        frame.setVisible(true);
        return frame;
    }
}

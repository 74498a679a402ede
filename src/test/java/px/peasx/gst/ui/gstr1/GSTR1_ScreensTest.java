/*
 * Drives the GSTR-1 screens on the shared test data: the dashboard, the B2B, B2CL, B2CS, CDNR and
 * HSN section frames, a failed reload, and the exports done through the Utils__ classes. The rows
 * are not in a table right after construction. Because of this, each check first waits through
 * TestDb.waitFor until the expected rows are there. A frame whose ENTER action must open a window
 * is first added to a JDesktopPane, because enter looks for new frames on the desktop of the
 * table's frame. The static helpers find components, find rows by a cell value and render chosen
 * cells as one string.
 */
package px.peasx.gst.ui.gstr1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.HeadlessException;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.peasx.gst.ScreenParts;
import px.peasx.gst.TestDb;
import px.peasx.ui.pos.entr.ui.Entr_Sale;
import px.peasx.ui.pos.entr.ui.PurchaseR;
import px.peasx.ui.pos.entr.ui.SaleR;

class GSTR1_ScreensTest {

    @BeforeAll
    static void db() {
        TestDb.load();
    }

    @Test
    void dashboardCountsB2BAndOpensEachSectionForTheMonth() throws Exception {
        JDesktopPane desktop = new JDesktopPane();
        GSTR1_Dashboard dash = new GSTR1_Dashboard();
        desktop.add(dash);
        // The dashboard holds its ten section rows from construction, before any count is filled
        // in.
        JTable table = find(dash, JTable.class);
        assertEquals(10, table.getRowCount());
        // Column 2 holds the count, and waiting for row 0 to fill lets the first load end before
        // the month is changed.
        TestDb.waitFor(() -> !table.getValueAt(0, 2).toString().isEmpty());
        // the combo lists the last twelve months from today: make sure the test month is there
        JComboBox<String> cBox = find(dash, JComboBox.class);
        cBox.addItem(TestDb.MONTH);
        cBox.setSelectedItem(TestDb.MONTH);
        // The three registered sales of the test month give a B2B count of 3.
        TestDb.waitFor(() -> table.getValueAt(0, 2).equals("3"));

        // Indexed by dashboard row: only rows 0 to 3 and row 9 open a frame, and ENTER on the null
        // rows must open nothing.
        Class<?>[] opened = { GSTR1_B2B.class, GSTR1_B2CL.class, GSTR1_B2CS.class, GSTR1_CDNR.class, null, null,
                null, null, null, GSTR1_HSN.class };
        JInternalFrame[] frames = new JInternalFrame[opened.length];
        for (int row = 0; row < opened.length; row++) {
            frames[row] = enter(table, row);
            assertEquals(opened[row], frames[row] == null ? null : frames[row].getClass(), "row " + row);
        }
    }

    @Test
    void b2bListsWellFormedGstinsAndEnterOpensTheSale() throws Exception {
        JDesktopPane desktop = new JDesktopPane();
        GSTR1_B2B b2b = new GSTR1_B2B(TestDb.MONTH);
        desktop.add(b2b);
        JTable table = find(b2b, JTable.class);
        TestDb.waitFor(() -> table.getRowCount() == 3);
        // Column 3 holds the invoice number, and row gives -1 when nothing matches, as the S-3
        // check below relies on.
        int row = row(table, 3, "S-2");
        // Worked: 2360 is the 2000 taxable plus 360 of 18% tax.
        assertEquals("[102, 33ABCDE1234F1Z6, Beta Stores, S-2, 2360.00, 33-Tamil Nadu, 18.00, 2000.00, 0.00]",
                cells(table, row, 0, 1, 2, 3, 5, 6, 11, 12, 13));
        assertEquals(-1, row(table, 3, "S-3"));

        JInternalFrame sale = enter(table, row);
        assertTrue(sale instanceof Entr_Sale);
        // The opened sale shows the same 2000 taxable in column 5 of its first line.
        assertEquals("2000.00", find(sale, JTable.class).getValueAt(0, 5));
    }

    @Test
    void b2clListsOnlyTheLargeInterStateUnregisteredSale() throws Exception {
        GSTR1_B2CL b2cl = new GSTR1_B2CL(TestDb.MONTH);
        // This frame is never put on a desktop, which is enough here because no ENTER is pressed.
        JTable table = find(b2cl, JTable.class);
        TestDb.waitFor(() -> table.getRowCount() == 1);
        // Worked: the 36000 of cess sits beside the 300000 taxable at 28%, which makes the 420000
        // invoice value with the 84000 of tax.
        assertEquals("[S-5, 420000.00, 29-KARNATAKA, 28.00, 300000.00, 36000.00]",
                cells(table, 0, 1, 3, 5, 6, 7, 8));
    }

    @Test
    void b2csMergesTheOtherUnregisteredSalesByStateAndRate() throws Exception {
        GSTR1_B2CS b2cs = new GSTR1_B2CS(TestDb.MONTH);
        JTable table = find(b2cs, JTable.class);
        TestDb.waitFor(() -> table.getRowCount() == 2);
        // The home-state 12% sales merge into one row of 1500 taxable, typed OE.
        assertEquals("[OE, 32-KERALA, 12.00, 1500.00]", cells(table, row(table, 2, "32-KERALA"), 1, 2, 3, 5));
        assertEquals("[01-JAMMU AND KASHMIR, 18.00, 1000.00]",
                cells(table, row(table, 2, "01-JAMMU AND KASHMIR"), 2, 3, 5));
    }

    @Test
    void cdnrMarksSaleReturnsCAndEnterOpensTheMatchingVoucher() throws Exception {
        JDesktopPane desktop = new JDesktopPane();
        GSTR1_CDNR cdnr = new GSTR1_CDNR(TestDb.MONTH);
        desktop.add(cdnr);
        JTable table = find(cdnr, JTable.class);
        TestDb.waitFor(() -> table.getRowCount() == 2);
        // The notes are found by number, whatever the row order.
        int credit = row(table, 3, "CN-1");
        int debit = row(table, 3, "DN-1");
        // Column 5 marks the note type, and 590 is the 500 taxable plus 90 of 18% tax.
        assertEquals("[C, 590.00, 500.00]", cells(table, credit, 5, 9, 12));
        assertEquals("D", table.getValueAt(debit, 5));
        // The note type decides the window: a credit note opens SaleR and a debit note opens
        // PurchaseR.
        assertTrue(enter(table, credit) instanceof SaleR);
        assertTrue(enter(table, debit) instanceof PurchaseR);
    }

    @Test
    void hsnMergesByCodeAndRateWithIgstForInterStateLines() throws Exception {
        GSTR1_HSN hsn = new GSTR1_HSN(TestDb.MONTH);
        JTable table = find(hsn, JTable.class);
        // Worked for 8471: 4838 = 4100 taxable + 540 IGST + 99 CGST + 99 SGST, where 540 = 360 +
        // 180 and 99 is 9% of 1100.
        TestDb.waitFor(() -> table.getRowCount() == 4);
        // 8471 at 18%: Kerala 1100 (CGST/SGST), Tamil Nadu 2000 and Jammu and Kashmir 1000 (IGST)
        assertEquals("[5, 4838.00, 4100.00, 540.00, 99.00, 99.00, 18.00]",
                cells(table, row(table, 1, "8471"), 4, 5, 6, 7, 8, 9, 11));
        // The rice line is found by its 12% rate in column 11, and its code is then checked.
        int rice = row(table, 11, "12.00");
        assertEquals("[1006, 7, 1500.00, 0.00, 90.00, 90.00]", cells(table, rice, 1, 4, 6, 7, 8, 9));
        // the cess is the lines' CESS_TOTAL
        assertEquals("[, 300000.00, 36000.00]", cells(table, row(table, 11, "28.00"), 1, 6, 10));
    }

    @Test
    void aFailedReloadEmptiesTheTableAndShowsTheErrorInsteadOfTheOldRows() throws Exception {
        GSTR1_HSN hsn = new GSTR1_HSN(TestDb.MONTH);
        GSTR1_B2CS b2cs = new GSTR1_B2CS(TestDb.MONTH);
        GSTR1_CDNR cdnr = new GSTR1_CDNR(TestDb.MONTH);
        // Each frame's table is loaded first. The reload, a LOAD click or an F5 press, is then run
        // through TestDb.unreachable, which must give a HeadlessException.
        assertTrue(TestDb.unreachable(() -> ScreenParts.button(hsn.getContentPane(), "LOAD").doClick(0),
                loaded(hsn, 4)) instanceof HeadlessException);
        assertTrue(TestDb.unreachable(() -> ScreenParts.press(b2cs.getRootPane(), KeyEvent.VK_F5),
                loaded(b2cs, 2)) instanceof HeadlessException);
        assertTrue(TestDb.unreachable(() -> ScreenParts.press(cdnr.getRootPane(), KeyEvent.VK_F5),
                loaded(cdnr, 2)) instanceof HeadlessException);
    }

    @Test
    void ctrlEExportsWriteEachTitleOverTheCellItNamesIntoTheSectionsOwnFile(@TempDir Path dir) throws Exception {
        GSTR1_B2B b2b = new GSTR1_B2B(TestDb.MONTH);
        // The three B2B rows must be there before the utilities read the table.
        JTable table = loaded(b2b, 3);
        Utils__GSTR1_B2B b2bUtils = new Utils__GSTR1_B2B(b2b);
        b2bUtils.setupUI(table, null);
        b2bUtils.exportToXL(dir.toFile());
        // The sheet's rows line up with the table's, so the S-2 row index picks the same invoice
        // from the file.
        assertEquals("{GSTIN OF RECIPIENT=33ABCDE1234F1Z6, PARTICULARS=Beta Stores, INVOICE NUMBER=S-2, "
                + "DATE=15-Nov-2026, INVOICE VALUE=2360.00, PLACE OF SUPPLY=33-Tamil Nadu, REV. CHARGE=N, "
                + "INVOICE TYPE=Regular, GSTIN OF E-COM=, TAX RATE=18.00, TAXABLE VALUE=2000.00, CGST=, SGST=, IGST=, "
                + "CESS=0.00}",
                ScreenParts.xls(dir.resolve("GSTR1_B2B_GST_Report.xls")).get(row(table, 3, "S-2")).toString());

        // These utilities are built without a frame, and setupUI hands each of them its loaded
        // table.
        Utils__GSTR1_B2CL b2cl = new Utils__GSTR1_B2CL(null);
        b2cl.setupUI(loaded(new GSTR1_B2CL(TestDb.MONTH), 1));
        b2cl.exportToXL(dir.toFile());
        Utils__GSTR1_B2CS b2cs = new Utils__GSTR1_B2CS(null);
        b2cs.setupUI(loaded(new GSTR1_B2CS(TestDb.MONTH), 2));
        b2cs.exportToXL(dir.toFile());
        Utils__GSTR1_CDNR cdnr = new Utils__GSTR1_CDNR(null);
        cdnr.setupUI(loaded(new GSTR1_CDNR(TestDb.MONTH), 2), null);
        cdnr.exportToXL(dir.toFile());
        // the screen's titles over its cells, the hidden id left out
        JTable[] tables = { b2cl.table, b2cs.table, cdnr.table };
        String[] files = { "GSTR1_B2CL", "GSTR1_B2CS", "GSTR1_CDNR" };
        for (int i = 0; i < 3; i++) {
            List<Map<String, String>> rows = new ArrayList<>();
            // Builds the expected sheet from the table model: one map per row, keyed by column
            // title in column order, starting at column 1.
            for (int r = 0; r < tables[i].getRowCount(); r++) {
                Map<String, String> cells = new LinkedHashMap<>();
                TableModel model = tables[i].getModel();
                for (int c = 1; c < model.getColumnCount(); c++) {
                    // A null cell becomes empty text, which is how the file is expected to hold
                    // it.
                    cells.put(model.getColumnName(c), Objects.toString(model.getValueAt(r, c), ""));
                }
                rows.add(cells);
            }
            assertEquals(rows, ScreenParts.xls(dir.resolve(files[i] + "_GST_Report.xls")), files[i]);
        }
    }

    static JTable loaded(JInternalFrame frame, int rows) throws Exception {
        JTable table = find(frame, JTable.class);
        // Waits until the table has exactly the given number of rows, then returns it.
        TestDb.waitFor(() -> table.getRowCount() == rows);
        return table;
    }

    static <T extends Component> T find(Container c, Class<T> type) {
        return ScreenParts.all(c, type).get(0);
    }

    /** Runs the table's ENTER action on the row; gives the frame it opened, or null. */
    static JInternalFrame enter(JTable table, int row) {
        // Fails with a NullPointerException when the table's frame was never added to a desktop,
        // since getDesktopPane then gives null.
        JDesktopPane desktop = ((JInternalFrame) SwingUtilities.getAncestorOfClass(JInternalFrame.class, table))
                .getDesktopPane();
        // The snapshot of frames that are already open lets the lookup below return only a frame
        // that this press added.
        List<JInternalFrame> before = Arrays.asList(desktop.getAllFrames());
        table.setRowSelectionInterval(row, row);
        ScreenParts.press(table, KeyEvent.VK_ENTER);
        return Arrays.stream(desktop.getAllFrames()).filter(f -> !before.contains(f)).findFirst().orElse(null);
    }

    static int row(JTable table, int col, String value) {
        for (int r = 0; r < table.getRowCount(); r++) {
            // String.valueOf turns a null cell into "null", so a null cell never matches a real
            // value.
            if (String.valueOf(table.getValueAt(r, col)).equals(value)) {
                return r;
            }
        }
        return -1;
    }

    static String cells(JTable table, int row, int... cols) {
        // Renders the chosen columns in the order asked, as one bracketed list.
        return Arrays.toString(Arrays.stream(cols).mapToObj(c -> String.valueOf(table.getValueAt(row, c))).toArray());
    }
}

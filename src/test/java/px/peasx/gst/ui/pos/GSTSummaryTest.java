/*
 * Tests GSTSummary, which shows the month's tax per rate from purchases, sales, debit notes and
 * credit notes, with the group totals in its labels. openMonth builds the frame on the Swing
 * thread, lets its first load end, and then loads the test month. Each test then checks the rows,
 * a failed reload, or the XLS export. JUnit makes a new instance for each test, so desktop,
 * summary and table start afresh and openMonth fills them.
 */
package px.peasx.gst.ui.pos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.HeadlessException;
import java.io.FileInputStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.peasx.desktop.utils.files.Table_XLSExport;

import px.peasx.gst.ScreenParts;
import px.peasx.gst.TestDb;
import px.peasx.gst.ui.GST_Frame;

class GSTSummaryTest {

    final JDesktopPane desktop = new JDesktopPane();
    GSTSummary summary;
    JTable table;

    @BeforeAll
    static void db() {
        TestDb.load();
    }

    /** Opens the summary, lets its load of this month end, then picks TestDb.MONTH and presses LOAD. */
    private void openMonth() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            summary = new GSTSummary();
            desktop.add(summary);
            table = ScreenParts.all(summary.getContentPane(), JTable.class).get(0);
        });
        // Waiting for the four tax rows lets the first load end before the dates change.
        TestDb.waitFor(() -> table.getRowCount() == 4);
        long[] month = GST_Frame.period(TestDb.MONTH);
        SwingUtilities.invokeAndWait(() -> {
            List<JXDatePicker> pkrs = ScreenParts.all(summary.getContentPane(), JXDatePicker.class);
            pkrs.get(0).setDate(new Date(month[0]));
            pkrs.get(1).setDate(new Date(month[1]));
            ScreenParts.button(summary.getContentPane(), "LOAD").doClick(0);
        });
        // The purchase total of 1824 appearing shows that the month's load has ended.
        TestDb.waitFor(() -> ScreenParts.labels(summary.getContentPane()).contains("PURCHASE:|1824.00|"));
    }

    private String[] row(int r) {
        String[] cells = new String[8];
        // Reads the eight columns as text, so a null cell would throw here.
        Arrays.setAll(cells, c -> table.getValueAt(r, c).toString());
        return cells;
    }

    @Test
    void oneRowPerTaxWithTheMonthsTaxByVoucherGroupAndTheTotals() throws Exception {
        // Worked for the 18% row: sale 738 = 360 + 180 + 99 + 99, and the credit note 90 is 18% of
        // 500.
        openMonth();
        // purchase 3, sale 1, debit note 28 (the purchase return, group 4, is not read), credit note 2
        assertEquals(List.of("1", "GST", "GST 18%", "18.00", "1800.00", "738.00", "36.00", "90.00"), List.of(row(0)));
        // The 12% row: purchase 24, and sale 180 made of 90 CGST and 90 SGST.
        assertEquals(List.of("2", "GST", "GST 12%", "12.00", "24.00", "180.00", "", ""), List.of(row(1)));
        assertEquals(List.of("3", "GST", "GST 0%", "0.00", "", "", "", ""), List.of(row(2)));
        assertEquals(List.of("4", "GST", "GST 28% + Cess", "28.00", "", "84000.00", "", ""), List.of(row(3)));
        // Worked totals: purchase 1800 + 24 = 1824, and sale 738 + 180 + 84000 = 84918.
        assertTrue(ScreenParts.labels(summary.getContentPane())
                .endsWith("PURCHASE:|1824.00|  SALE:|84918.00|  DEBIT NOTE:|36.00|  CREDIT NOTE:|90.00"));
    }

    @Test
    void aFailedReloadEmptiesTheTableAndShowsTheError() throws Exception {
        openMonth();
        assertTrue(TestDb.unreachable(() -> ScreenParts.button(summary.getContentPane(), "LOAD").doClick(0), table)
                instanceof HeadlessException);
    }

    @Test
    void exportOpensTheXlsExportWhichWritesTheTable(@TempDir Path dir) throws Exception {
        openMonth();
        SwingUtilities.invokeAndWait(() -> {
            // The click and the steps in the export window run in one Swing task, so the window is
            // already there to find.
            ScreenParts.button(summary.getContentPane(), "EXPORT XLS").doClick(0);
            Table_XLSExport export = (Table_XLSExport) Arrays.stream(desktop.getAllFrames())
                    .filter(Table_XLSExport.class::isInstance).findFirst().orElseThrow();
            // The first text field of the export window takes the folder to write into.
            ScreenParts.all(export.getContentPane(), JTextField.class).get(0).setText(dir.toString());
            ScreenParts.button(export.getContentPane(), "EXPORT").doClick(0);
        });
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(dir.resolve("GST_Summary.xls").toFile()))) {
            Row head = book.getSheetAt(0).getRow(0);
            Row first = book.getSheetAt(0).getRow(1);
            // The sheet leaves out table column 0, so sheet cell 1 is the tax name and sheet cell
            // 5 is the debit note of table column 6.
            assertEquals("DEBIT NOTE", head.getCell(5).getStringCellValue());
            assertEquals("GST 18%", first.getCell(1).getStringCellValue());
            assertEquals("36.00", first.getCell(5).getStringCellValue());
            // The sheet has a header row plus the four tax rows.
            assertEquals(5, book.getSheetAt(0).getPhysicalNumberOfRows());
        }
    }
}

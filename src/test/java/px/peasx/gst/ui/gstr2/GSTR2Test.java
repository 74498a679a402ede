package px.peasx.gst.ui.gstr2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static px.peasx.gst.ScreenParts.all;
import static px.peasx.gst.ScreenParts.press;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JTable;

import org.jdesktop.swingx.JXDatePicker;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.peasx.gst.ScreenParts;
import px.peasx.gst.TestDb;
import px.peasx.gst.ui.GST_Frame;
import px.peasx.ui.pos.entr.ui.Entr_Sale;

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
        assertEquals(1, desk.getAllFrames().length);
        table.setRowSelectionInterval(0, 0);
        press(table, KeyEvent.VK_ENTER);
        assertTrue(Arrays.stream(desk.getAllFrames()).anyMatch(f -> f instanceof GSTR2_B2B));
    }

    @Test
    void b2bLoadsRegisteredPartiesOfThePickedMonthAndEnterOpensTheSale() {
        JDesktopPane desk = new JDesktopPane();
        GSTR2_B2B b2b = open(desk, new GSTR2_B2B());
        List<JXDatePicker> pickers = all(b2b, JXDatePicker.class);
        long[] p = GST_Frame.period(TestDb.MONTH);
        pickers.get(0).setDateInMillis(p[0]);
        pickers.get(1).setDateInMillis(p[1]);
        press(b2b.getRootPane(), KeyEvent.VK_F5);
        press(b2b.getRootPane(), KeyEvent.VK_F5);

        JTable table = all(b2b, JTable.class).get(0);
        List<String> ids = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            ids.add(table.getValueAt(r, 0).toString());
            assertFalse(table.getValueAt(r, 1).toString().isEmpty());
        }
        ids.sort(null);
        assertEquals(List.of("101", "101", "102", "103"), ids);

        int row = 0;
        while (!table.getValueAt(row, 0).toString().equals("102")) {
            row++;
        }
        assertEquals("2360.00", table.getValueAt(row, 5));
        table.setRowSelectionInterval(row, row);
        press(table, KeyEvent.VK_ENTER);
        JInternalFrame sale = Arrays.stream(desk.getAllFrames()).filter(f -> f instanceof Entr_Sale).findFirst()
                .orElseThrow();
        assertTrue(ScreenParts.labels(sale).startsWith("SALE | S-2 |"));
    }

    static <T extends JInternalFrame> T open(JDesktopPane desk, T frame) {
        desk.add(frame);
        frame.setVisible(true);
        return frame;
    }
}

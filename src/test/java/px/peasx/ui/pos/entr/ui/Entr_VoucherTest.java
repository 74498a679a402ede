package px.peasx.ui.pos.entr.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.peasx.gst.ScreenParts;
import px.peasx.gst.TestDb;

class Entr_VoucherTest {

    @BeforeAll
    static void db() {
        TestDb.load();
    }

    @Test
    void showsTheVouchersNumberDatePartyLinesAndValue() {
        Entr_Sale sale = new Entr_Sale(101);
        assertEquals("SALE | S-1 | 15-11-2026 | Alpha Traders 32ABCDE1234F1Z5|INVOICE VALUE: 1680.00",
                ScreenParts.labels(sale.getContentPane()));
        JTable table = ScreenParts.all(sale.getContentPane(), JTable.class).get(0);
        List<List<Object>> lines = new ArrayList<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            List<Object> line = new ArrayList<>();
            for (int c = 0; c < table.getColumnCount(); c++) {
                line.add(table.getValueAt(r, c));
            }
            lines.add(line);
        }
        assertEquals(Set.of(List.of("8471", "Computers", "NOS", 2, "18.00", "1000.00"),
                List.of("1006", "Rice", "KGS", 10, "0.00", "500.00")), Set.copyOf(lines));
        assertEquals(2, lines.size());
    }
}

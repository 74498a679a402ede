/*
 * Checks the GSTR-1 exports against the shared test data. GSTR_1_JSON writes one JSON return for a
 * period, the R1_B2CL and R1_B2CS generators build section rows, and GSTR_1_XL writes one CSV file
 * per section. Each period comes from GST_Frame.period as a start and an end in milliseconds, and
 * these are passed straight to the exporters. The data is loaded once for the class, and every
 * file goes into a JUnit temporary folder.
 */
package px.peasx.gst.ui.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.peasx.gst.TestDb;
import px.peasx.gst.gen.gstr1.R1_B2CL;
import px.peasx.gst.gen.gstr1.R1_B2CS;
import px.peasx.gst.ui.GST_Frame;

class GSTR_1_ExportTest {

    /**
     * JUnit injects a fresh folder for each test method, so the CSV test sees only the files it
     * writes itself.
     */
    @TempDir
    Path dir;

    @BeforeAll
    static void db() {
        TestDb.load();
    }

    @Test
    void jsonHoldsTheMonthsB2clB2csAndHsn() throws Exception {
        long[] p = GST_Frame.period(TestDb.MONTH);
        new GSTR_1_JSON(p[0], p[1]).write(dir.toString());
        // The file name and the fp field both carry the period as the month followed by the
        // four-digit year.
        JSONObject json = new JSONObject(Files.readString(dir.resolve("EReturn_112026.json")));
        assertEquals("32AAAAA0000A1Z5", json.getString("gstin"));
        assertEquals("112026", json.getString("fp"));

        JSONArray b2cl = json.getJSONArray("b2cl");
        assertEquals(1, b2cl.length());
        assertEquals("S-5", b2cl.getJSONObject(0).getJSONArray("pos").getString(1));

        JSONArray b2cs = json.getJSONArray("b2cs");
        assertEquals(2, b2cs.length());
        // The two B2CS rows come in no fixed order, so each row is checked by its place of supply.
        for (int i = 0; i < 2; i++) {
            JSONObject row = b2cs.getJSONObject(i);
            if (row.getString("pos").equals("32")) {
                assertEquals("INTRA", row.getString("sply_ty"));
                // The home-state row splits the 12% tax: 1500 taxable at 6% gives 90 of CGST.
                assertEquals(90.0, row.getDouble("camt"));
                assertEquals(1500.0, row.getDouble("txval"));
            } else {
                assertEquals("01", row.getString("pos"));
                assertEquals("INTER", row.getString("sply_ty"));
                // The other-state row takes the whole tax as IGST: 1000 at 18% gives 180.
                assertEquals(180.0, row.getDouble("iamt"));
            }
        }
        JSONArray hsn = json.getJSONObject("hsn").getJSONArray("data");
        assertEquals(4, hsn.length());
        // Worked: 300000 taxable, 84000 of 28% tax and this 36000 of cess sum to the 420000
        // checked below.
        assertEquals(36000.0, hsn.getJSONObject(0).getDouble("csamt"));
        // the total value holds the taxable value, the tax and the cess
        assertEquals(420000.0, hsn.getJSONObject(0).getDouble("val"));
        assertEquals("NOS", hsn.getJSONObject(0).getString("uqc"));
    }

    @Test
    void aSecondCallOnOneGeneratorRebuildsItsRowsInsteadOfAddingThemAgain() {
        long[] p = GST_Frame.period(TestDb.MONTH);
        R1_B2CL b2cl = new R1_B2CL(p[0], p[1]);
        // The first getList call has already filled the generator's rows, so getJSON must rebuild
        // them and give one row, not two.
        b2cl.getList();
        assertEquals(1, b2cl.getJSON().length());
        R1_B2CS b2cs = new R1_B2CS(p[0], p[1]);
        b2cs.getList();
        // Two calls still give two rows, which shows that a call replaces the list instead of
        // appending to it.
        assertEquals(2, b2cs.getList().size());
    }

    @Test
    void csvWritesAFilePerSectionWithRowsOnly() throws Exception {
        // GSTR_1_XL takes a path prefix, so the separator is needed for each section.csv to land
        // inside the folder.
        String prefix = dir + File.separator;
        long[] nov = GST_Frame.period(TestDb.MONTH);
        new GSTR_1_XL(prefix).write(nov[0], nov[1]);
        for (String section : new String[] { "b2b", "b2cl", "b2cs", "cdnr", "hsn" }) {
            assertTrue(Files.exists(dir.resolve(section + ".csv")), section);
        }
        // The file holds a header line plus the month's three B2B invoices.
        assertEquals(4, Files.readAllLines(dir.resolve("b2b.csv")).size());
        List<String> b2cl = Files.readAllLines(dir.resolve("b2cl.csv"));
        assertTrue(b2cl.get(0).startsWith("Invoice Number,Invoice date,Invoice Value,Place Of Supply,"
                + "Applicable % of Tax Rate,Rate,Taxable Value"));
        // The empty field between place of supply and rate is the Applicable % of Tax Rate column.
        assertTrue(b2cl.get(1).startsWith("S-5,") && b2cl.get(1).contains(",420000.00,29-KARNATAKA,,28.00,300000.00,"),
                b2cl.get(1));

        // October has one registered sale: the other sections' files of November go and none comes
        long[] oct = GST_Frame.period("Oct-2026");
        // The same prefix is used again, so this write runs over the files left by the first
        // write.
        new GSTR_1_XL(prefix).write(oct[0], oct[1]);
        // The file holds a header plus the single registered sale.
        assertEquals(2, Files.readAllLines(dir.resolve("b2b.csv")).size());
        assertTrue(Files.exists(dir.resolve("hsn.csv")));
        for (String section : new String[] { "b2cl", "b2cs", "cdnr" }) {
            assertFalse(Files.exists(dir.resolve(section + ".csv")), section);
        }
    }
}

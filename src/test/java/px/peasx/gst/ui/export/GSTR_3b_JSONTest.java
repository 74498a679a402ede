/*
 * Writes the test month's GSTR-3B return through GSTR_3b_JSON and reads the file back. The checks
 * cover its header fields, the outward supplies, the unregistered inter-state supplies and the
 * input tax credit rows.
 */
package px.peasx.gst.ui.export;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import px.peasx.gst.TestDb;
import px.peasx.gst.ui.GST_Frame;

class GSTR_3b_JSONTest {

    @BeforeAll
    static void db() {
        TestDb.load();
    }

    @Test
    void writesTheMonthsReturnToMMyyyyJson(@TempDir Path dir) throws Exception {
        long[] p = GST_Frame.period(TestDb.MONTH);
        new GSTR_3b_JSON(p[0], p[1]).write(dir.toString());

        // Unlike the GSTR-1 return, this file is named by the period alone.
        JSONObject json = new JSONObject(Files.readString(dir.resolve("112026.json")));
        assertEquals("32AAAAA0000A1Z5", json.getString("gstin"));
        assertEquals("112026", json.getString("ret_period"));
        JSONObject sup = json.getJSONObject("sup_details");
        // Worked: 305600 = 2000 + 300000 + 1000 + 1500 + 1100 of taxed sales, and the IGST 84540 =
        // 360 + 84000 + 180.
        assertEquals(305600.0, sup.getJSONObject("osup_det").getDouble("txval"));
        assertEquals(84540.0, sup.getJSONObject("osup_det").getDouble("iamt"));
        assertEquals(500.0, sup.getJSONObject("osup_nil_exmp").getDouble("txval"));
        JSONArray unreg = json.getJSONObject("inter_sup").getJSONArray("unreg_details");
        // The two unregistered rows come in no fixed order, so the row whose pos is 01 is the one
        // picked.
        JSONObject jk = unreg.getJSONObject(unreg.getJSONObject(0).getString("pos").equals("01") ? 0 : 1);
        assertEquals("01", jk.getString("pos"));
        // Filled amounts come back as two-decimal strings, while the unfilled row below holds the
        // number 0.
        assertEquals("180.00", jk.get("iamt"));
        // rows that nothing fills are sent as 0, not as empty text
        assertEquals(0, json.getJSONObject("itc_elg").getJSONArray("itc_avl").getJSONObject(0).get("camt"));
        JSONObject oth = json.getJSONObject("itc_elg").getJSONArray("itc_avl").getJSONObject(4);
        assertEquals("OTH", oth.getString("ty"));
        // Index 4 of itc_avl is the OTH row, and its 1800 of IGST is the tax on the registered
        // purchase.
        assertEquals("1800.00", oth.get("iamt"));
        assertEquals("0.00", oth.get("camt"));
    }
}

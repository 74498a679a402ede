package px.peasx.gst.gen.gstr3b;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.peasx.gst.TestDb;
import px.peasx.gst.ui.GST_Frame;

class GSTR3b_3_2Test {

    @BeforeAll
    static void db() {
        TestDb.load();
    }

    @Test
    void jsonPlaceOfSupplyIsTheTwoDigitStateCode() {
        long[] p = GST_Frame.period(TestDb.MONTH);
        JSONObject json = new GSTR3b_3_2(p[0], p[1]).getJSON();
        JSONArray unreg = json.getJSONArray("unreg_details");
        Set<String> pos = new HashSet<>();
        for (int i = 0; i < unreg.length(); i++) {
            pos.add(unreg.getJSONObject(i).getString("pos"));
        }
        assertEquals(Set.of("01", "29"), pos);
        assertEquals(0, json.getJSONArray("comp_details").length());
        assertEquals(0, json.getJSONArray("uin_details").length());
    }
}

package px.peasx.gst;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.peasx.gst.db.GSTR1_Loader;
import px.peasx.gst.ui.GST_Frame;

class SchemaTest {

    @BeforeAll
    static void db() {
        TestDb.load();
    }

    @Test
    void schemaRunsTwiceAndTheGivenQueriesRun() {
        TestDb.load();
        long[] p = GST_Frame.period(TestDb.MONTH);
        assertEquals(8, new GSTR1_Loader().getSale(p[0], p[1]).size());
    }
}

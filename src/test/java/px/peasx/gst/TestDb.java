package px.peasx.gst;

import com.peasx.desktop.db2.query.DbList;
import com.peasx.desktop.db2.query.DbUpdater;

import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

/**
 * Test helpers: an in-memory H2 database built from the shipped schema and the test data script
 * (vouchers of Nov-2026), and a wait for the screens' background loads.
 */
public final class TestDb {

    public static final String MONTH = "Nov-2026";

    private TestDb() {
    }

    /** Rebuilds the test database, so each test class starts from the same data. */
    public static void load() {
        System.setProperty(DbList.DB_URL, "jdbc:h2:mem:gst;DB_CLOSE_DELAY=-1");
        new DbUpdater().setQuery("RUNSCRIPT FROM 'classpath:/gst-schema.sql'").execute();
        new DbUpdater().setQuery("RUNSCRIPT FROM 'classpath:/gst-test-data.sql'").execute();
    }

    /** Waits, up to ten seconds, until the condition holds on the event thread. */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        boolean[] done = new boolean[1];
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(50);
            SwingUtilities.invokeAndWait(() -> done[0] = condition.getAsBoolean());
        }
        if (!done[0]) {
            throw new AssertionError("timed out");
        }
    }
}

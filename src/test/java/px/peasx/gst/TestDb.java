package px.peasx.gst;

import com.peasx.desktop.db2.query.DbList;
import com.peasx.desktop.db2.query.DbUpdater;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.swing.JTable;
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
        // DB_CLOSE_DELAY=-1 keeps the in-memory database while no connection is open, so the data
        // outlives each query.
        System.setProperty(DbList.DB_URL, "jdbc:h2:mem:gst;DB_CLOSE_DELAY=-1");
        // Schema first, then data; the schema script is the one main runs.
        new DbUpdater().setQuery("RUNSCRIPT FROM 'classpath:/gst-schema.sql'").execute();
        new DbUpdater().setQuery("RUNSCRIPT FROM 'classpath:/gst-test-data.sql'").execute();
    }

    /** Waits, up to ten seconds, until the condition holds on the event thread. */
    public static void waitFor(BooleanSupplier condition) throws Exception {
        boolean[] done = new boolean[1];
        // 200 tries of 50 ms give the ten seconds.
        for (int i = 0; i < 200 && !done[0]; i++) {
            Thread.sleep(50);
            // The condition is read on the event thread, where the screens change their tables.
            SwingUtilities.invokeAndWait(() -> done[0] = condition.getAsBoolean());
        }
        if (!done[0]) {
            throw new AssertionError("timed out");
        }
    }

    /**
     * Runs the reload on the event thread while the database cannot be reached, waits until the
     * table is empty and an error was shown, and gives that error. Headless, the error dialog
     * throws HeadlessException.
     */
    public static Throwable unreachable(Runnable reload, JTable table) throws Exception {
        List<Throwable> shown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        String url = System.getProperty(DbList.DB_URL);
        // Collects what escapes the event thread, such as the error dialog's HeadlessException.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> shown.add(e));
        // Makes the next load fail to connect.
        System.setProperty(DbList.DB_URL, "jdbc:unreachable:");
        try {
            SwingUtilities.invokeAndWait(reload);
            waitFor(() -> !shown.isEmpty() && table.getRowCount() == 0);
        } finally {
            System.setProperty(DbList.DB_URL, url);
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // The first error caught is the one returned.
        return shown.get(0);
    }
}

package px.peasx.gst.ui;

import com.peasx.desktop.utils.xtra.Duration;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uistyle.fileChooser.DirectoryChooser;

/**
 * The layout the GST screens share: a headline with the period (date pickers or a month combo) on
 * top, a read-only table in the middle and buttons below. Months are text "MMM-yyyy", e.g.
 * "Dec-2026".
 */
public class GST_Frame extends JInternalFrame {

    /**
     * Locale.ENGLISH fixes the month abbreviations, so "Dec-2026" parses and formats the same
     * whatever the system locale.
     */
    public static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("MMM-yyyy", Locale.ENGLISH);

    protected final JLabel lblHeadline = new JLabel();
    protected final JXDatePicker pkrFrom = new JXDatePicker();
    protected final JXDatePicker pkrTo = new JXDatePicker();
    protected final JComboBox<String> cBox = new JComboBox<>();
    protected final JTable table;
    protected final JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
    protected final JPanel bottom = new JPanel(new FlowLayout(FlowLayout.LEFT));

    public GST_Frame(String title, String... columns) {
        super(title, true, true, true, true);
        // No cell can be edited; the table only shows results.
        table = new JTable(new DefaultTableModel(columns, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        lblHeadline.setText(title);
        lblHeadline.setFont(lblHeadline.getFont().deriveFont(Font.BOLD, 16f));
        top.add(lblHeadline);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        setSize(1000, 500);
    }

    /** Adds the From/To pickers, set to the first and last day of the month (this month when null). */
    protected void addPickers(String month) {
        // period[0] is the first millisecond of the month and period[1] the last.
        long[] period = period(month);
        pkrFrom.setDateInMillis(period[0]);
        pkrTo.setDateInMillis(period[1]);
        top.add(new JLabel("  From"));
        top.add(pkrFrom);
        top.add(new JLabel("To"));
        top.add(pkrTo);
    }

    /** Adds the month combo: the last twelve months, this month selected. */
    protected void addMonths() {
        YearMonth month = YearMonth.now();
        for (int i = 0; i < 12; i++) {
            // i = 0 is this month, so the first item added, which the combo selects, is the
            // current month, followed by eleven earlier ones.
            cBox.addItem(month.minusMonths(i).format(MONTH));
        }
        top.add(new JLabel("  Month"));
        top.add(cBox);
    }

    protected void addButton(String text, Runnable action) {
        JButton button = new JButton(text);
        button.addActionListener(e -> action.run());
        bottom.add(button);
    }

    /** Asks for a directory and hands its path to the writer. */
    protected void exportTo(Consumer<String> writer) {
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        // Nothing is written when the dialog is cancelled.
        if (dc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            writer.accept(dc.getSelectedFile().getPath());
        }
    }

    /**
     * Whether the worker's load ended without an error; to be called from its done(). After an
     * error the table is emptied, so no earlier rows stay on show as if current, and the error is
     * shown.
     */
    public static boolean loaded(SwingWorker<?, ?> worker, JTable table) {
        try {
            // get() rethrows the load's failure as an ExecutionException with the real error as
            // its cause.
            worker.get();
            return true;
        } catch (InterruptedException | ExecutionException e) {
            ((DefaultTableModel) table.getModel()).setRowCount(0);
            // The cause names the load's own error rather than the wrapper; only its first line is
            // shown, which keeps the dialog short.
            Throwable error = e.getCause() == null ? e : e.getCause();
            JOptionPane.showMessageDialog(table, error.toString().lines().findFirst().orElse(""), "Load failed",
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /** The first and the last millisecond of the month "MMM-yyyy", or of this month when null. */
    public static long[] period(String month) {
        if (month == null) {
            return new Duration().getThisMonth();
        }
        // The system time zone, so both bounds fall on local midnights.
        ZoneId zone = ZoneId.systemDefault();
        // Text that is not "MMM-yyyy" makes parse throw DateTimeParseException.
        LocalDate first = YearMonth.parse(month, MONTH).atDay(1);
        // A month gives midnight of its 1st and one millisecond before midnight of the next
        // month's 1st, so the whole last day is inside.
        return new long[] { first.atStartOfDay(zone).toInstant().toEpochMilli(),
                first.plusMonths(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1 };
    }
}

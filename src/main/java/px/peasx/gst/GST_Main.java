/*
 * Starts the GST desktop. main runs the schema script on the calling thread, then builds the
 * window on the Swing event thread. menuBar groups the screens under Returns, Reports and Tools,
 * and each item holds a constructor reference, so a screen is built only when its item is clicked.
 * open adds that screen to this desktop, shows it and tries to select it.
 */
package px.peasx.gst;

import com.peasx.desktop.db2.query.DbUpdater;

import java.beans.PropertyVetoException;
import java.util.function.Supplier;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import px.peasx.gst.ui.gstr1.GSTR1_Dashboard;
import px.peasx.gst.ui.gstr2.GSTR2_Summary;
import px.peasx.gst.ui.gstr3b.GSTR3B_Dashboard;
import px.peasx.gst.ui.parts.Reconcile_HSN;
import px.peasx.gst.ui.pos.GSTSummary;
import px.peasx.gst.ui.pos.GST_Purchase;
import px.peasx.gst.ui.pos.GST_Purchase_Return;
import px.peasx.gst.ui.pos.GST_Sales;
import px.peasx.gst.ui.pos.GST_Sales_Return;

/**
 * Starts the GST module: brings the database schema up to date, then opens the main window, a
 * JFrame holding this desktop, whose menu opens every GST screen in it.
 */
public class GST_Main extends JDesktopPane {

    /** The main window's menu: each item opens its screen in this desktop. */
    public JMenuBar menuBar() {
        // Each menu's items appear in the order of these calls.
        JMenu returns = new JMenu("Returns");
        item(returns, "GSTR-1", GSTR1_Dashboard::new);
        item(returns, "GSTR-2", GSTR2_Summary::new);
        item(returns, "GSTR-3B", GSTR3B_Dashboard::new);
        JMenu reports = new JMenu("Reports");
        item(reports, "GST Sales", GST_Sales::new);
        item(reports, "GST Purchase", GST_Purchase::new);
        item(reports, "GST Sales Return", GST_Sales_Return::new);
        item(reports, "GST Purchase Return", GST_Purchase_Return::new);
        item(reports, "GST Summary", GSTSummary::new);
        JMenu tools = new JMenu("Tools");
        item(tools, "Reconcile HSN", Reconcile_HSN::new);
        JMenuBar bar = new JMenuBar();
        bar.add(returns);
        bar.add(reports);
        bar.add(tools);
        return bar;
    }

    /**
     * The supplier is called on every click, so each click builds and opens a new frame; earlier
     * frames are neither reused nor closed.
     */
    private void item(JMenu menu, String text, Supplier<JInternalFrame> screen) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(e -> open(screen.get()));
        menu.add(item);
    }

    void open(JInternalFrame frame) {
        // Adding the frame before showing it makes it a child of this desktop, so it opens inside
        // the main window.
        add(frame);
        frame.setVisible(true);
        try {
            // Selection can be vetoed. The frame then stays open and visible but unselected.
            frame.setSelected(true);
        } catch (PropertyVetoException ex) {
            // the frame stays unselected
        }
    }

    public static void main(String[] args) {
        // Runs before the window exists, so the screens opened later find the schema already in
        // place.
        new DbUpdater().setQuery("RUNSCRIPT FROM 'classpath:/gst-schema.sql'").execute();
        // The Swing components are built on the event thread, after the schema step has returned.
        SwingUtilities.invokeLater(() -> {
            GST_Main desktop = new GST_Main();
            JFrame window = new JFrame("GST");
            window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            window.setContentPane(desktop);
            // The menu bar comes from this desktop, so its items open their screens inside it.
            window.setJMenuBar(desktop.menuBar());
            window.setSize(1200, 750);
            window.setVisible(true);
        });
    }
}

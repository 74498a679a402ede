/*
 * Drives a Swing internal frame that lists GSTR-1 B2B rows. setupUI(table, combo) styles the table
 * and setupUI(pickers) stores the date pickers; both must run before loadAll or setShortcuts use
 * them. loadAll fetches rows off the event thread through R1_B2B, from the start of the from-day
 * to the end of the to-day. It then fills the table on the event thread and logs rows whose GSTIN
 * fails the pattern. setShortcuts binds F5 to reload, Enter to open the sale behind the selected
 * row, and Ctrl+E to export. Model columns follow the COL_ constants, and column 0 holds the
 * record id.
 */
package px.peasx.gst.ui.gstr1;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.files.Table_To_Excel;
import com.peasx.desktop.utils.xtra.DateTimes;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.peasx.gst.gen.gstr1.R1_B2B;
import px.peasx.gst.model.GSTPos;
import px.peasx.gst.ui.GST_Frame;
import px.peasx.ui.pos.entr.ui.Entr_Sale;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

public class Utils__GSTR1_B2B {

    public Utils__GSTR1_B2B(JInternalFrame frame) {

        // The frame receives the key bindings and is the parent that WindowOpener opens sale
        // windows from.
        this.frame = frame;

    }

    public void setupUI(JTable table, JComboBox cBox) {

        this.table = table;
        this.cBox = cBox;

        // The cast requires the table's model to be a DefaultTableModel. tModel and tStyle are
        // used later by setTableItem, so this overload must run before any load.
        tModel = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();

        // The id column is only hidden from view and stays in the model, so the Enter action can
        // still read it.
        tStyle.HideColumn(COL_SL);

        tStyle.cellAlign(COL_INVVAL, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_TAX_RATE, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_TAXABLE, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(COL_CESS, TableStyle.CELL_ALIGN_RIGHT);

        tStyle.autoResize();

    }

    public void setupUI(JXDatePicker dateFrom, JXDatePicker dateTo) {
        pikerFrom = dateFrom;
        pikerTo = dateTo;
    }

    public void loadAll() {

        SwingWorker<Void, Void> loader = new SwingWorker<Void, Void>() {

            @Override
            protected Void doInBackground() throws Exception {
                // Taking the first millis of the from-day and the last millis of the to-day makes
                // both end days count in full.
                long from = ds.getFirstMillisOfDay(pikerFrom);
                long to = ds.getLastMillisOfDay(pikerTo);
                // gstList is assigned here on the worker thread and read in done() on the event
                // thread, after the background work has finished.
                gstList = new R1_B2B(from, to).getList();

                return null;

            }

            @Override
            protected void done() {

                // Rows are filled and checked only when GST_Frame.loaded returns true for this
                // worker and table.
                if (GST_Frame.loaded(this, table)) {
                    setTableItem();
                    checkErr();
                }
            }

        };

        loader.execute();
    }

    public void setShortcuts() {

        // Uses table and pikerFrom, so both setupUI overloads must have been called first.
        WinKeysAction action = new WinKeysAction(frame);
        action.setFocusOnTable(table);
        action.setFocusDuration(pikerFrom);

        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {

                loadAll();

            }
        });

        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {

                // The id comes from the hidden column 0, not from a visible cell. With no row
                // selected nothing opens.
                if (table.getSelectedRow() < 0) {
                    return;
                }
                // Long.parseLong throws NumberFormatException if the hidden cell does not hold a
                // whole number.
                long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), COL_SL).toString());

                new WindowOpener(frame).OpenDown(new Entr_Sale(id));

            }
        });

        new WinKeys(frame).setKey(KeyEvent.VK_E, InputEvent.CTRL_DOWN_MASK, "CTRL_E")
                .setAction(new AbstractAction() {

                    @Override
                    public void actionPerformed(ActionEvent e) {

                        exportToXL();

                    }
                });

    }


    public void exportToXL() {

        // The chooser opens at the home directory. Cancelling leaves the method without exporting
        // anything.
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());

        int retValue = dc.showSaveDialog(null);

        if (retValue == JFileChooser.APPROVE_OPTION) {
            exportToXL(dc.getSelectedFile());
        }

    }

    /** Writes the table as GSTR1_B2B_GST_Report.xls into the directory. */
    void exportToXL(File dir) {

        // Fifteen names, paired by position with the columns array below.
        String[] header = {"GSTIN OF RECIPIENT", "PARTICULARS", "INVOICE NUMBER", "DATE", "INVOICE VALUE",
                "PLACE OF SUPPLY", "REV. CHARGE", "INVOICE TYPE", "GSTIN OF E-COM", "TAX RATE", "TAXABLE VALUE",
                "CGST", "SGST", "IGST", "CESS"};

        // The i-th entry here is the table column written under the i-th header name. The table
        // has no CGST, SGST or IGST column, so 14 to 16 lie past its last column and come out blank.
        int[] columns = {COL_GSTIN, COL_NAME, COL_INVNO, COL_INVDATE, COL_INVVAL, COL_POS,
                COL_REV_CHRG, COL_INV_TYPE, COL_GSTN_OF_ECOM, COL_TAX_RATE, COL_TAXABLE,
                14, 15, 16, COL_CESS};

        Table_To_Excel toEx = new Table_To_Excel().setColumnNames(header).setColumns(columns)
                .setFileName(dir + "/GSTR1_B2B_GST_Report").setTable(table);

        toEx.export();

    }

    public void setTableItem() {

        // Existing rows are cleared first, so a reload replaces the table rather than appending to
        // it. Each fetched array becomes one row as it stands, so its indexes must match the COL_
        // constants.
        tStyle.ClearRows();
        System.out.println("Setting up data...");

        for (Object obj[] : gstList) {
            System.out.println(obj[0].toString());
            tModel.addRow(obj);
        }
        tModel.fireTableDataChanged();

    }

    /**
     * Only prints invalid rows and changes nothing. Row numbers are reported 1-based, so table row
     * 0 is logged as "row 1".
     */
    private void checkErr() {

        for (int i = 0; i < table.getRowCount(); i++) {
            String gstn = String.valueOf(table.getValueAt(i, COL_GSTIN));
            if (!gstn.matches(GSTPos.GSTN_REGEX)) {
                System.out.println("Invalid GST No at row " + (i + 1));
            }
        }


    }

    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");

    DateTimes dTime = new DateTimes();

    DateSetter ds = new DateSetter();

    int interstate;
    int intrastate;
    BigDecimal invoiceValue;
    BigDecimal taxable;
    BigDecimal igst;
    BigDecimal cgst;
    BigDecimal sgst;
    BigDecimal cess;
    BigDecimal total;

    List<Object[]> gstList = new ArrayList<>();

    DefaultTableModel tModel;
    JLabel L_TotalValue;
    JLabel L_Taxable;
    JLabel L_Cgst, L_Sgst, L_Igst, L_Cess;

    JLabel L_Invoice;
    JLabel L_InterState;
    JLabel L_IntraState;
    JXDatePicker pikerFrom;
    JXDatePicker pikerTo;

    JTable table;
    JComboBox cBox;
    TableStyle tStyle;

    JInternalFrame frame;

    /**
     * These are model column indexes. COL_APPL (8) is shown in the table but is not among the
     * exported columns.
     */
    static final int COL_SL = 0;
    static final int COL_GSTIN = 1;
    static final int COL_NAME = 2;
    static final int COL_INVNO = 3;
    static final int COL_INVDATE = 4;
    static final int COL_INVVAL = 5;
    static final int COL_POS = 6;
    static final int COL_REV_CHRG = 7;
    static final int COL_APPL = 8;
    static final int COL_INV_TYPE = 9;
    static final int COL_GSTN_OF_ECOM = 10;
    static final int COL_TAX_RATE = 11;
    static final int COL_TAXABLE = 12;
    static final int COL_CESS = 13;

}

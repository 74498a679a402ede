/*
 * Lists B2B purchases that carry a supplier GSTIN for a date span, opens the selected purchase,
 * and exports the table to an Excel file. The table passed to the first setupUI and the pickers
 * and labels passed to the second are read by LoadAll, setShortcuts and PopulateTable, so both
 * setupUI calls come first. LoadAll queries GSTR1_Loader on the calling thread, refills the table
 * through PopulateTable and selects the first row when the list has entries. F5 reloads, Enter
 * opens a Purchase window for the id in the hidden column, and Ctrl+E exports.
 */
package px.peasx.gst.ui.gstr2;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.files.Table_To_Excel;
import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;

import globals.DateSetter;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.filechooser.FileSystemView;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.peasx.gst.db.GSTR1_Loader;
import px.peasx.gst.model.GSTPos;
import px.peasx.ui.pos.entr.ui.Purchase;

import uiAction.table.TableKeys;
import uiAction.win.WinKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.fileChooser.DirectoryChooser;
import uistyle.table.style.TableStyle;

/**
 * Column indexes used here must match the table's model; the constants at the bottom up to
 * CESS_PAID name a different layout than the rows PopulateTable adds.
 */
public class Utils__GSTR2_B2B {

    int interstate;
    int intrastate;
    BigDecimal invoiceValue;
    BigDecimal taxable;
    BigDecimal igst;
    BigDecimal cgst;
    BigDecimal sgst;
    BigDecimal cess;
    BigDecimal total;
    DefaultTableModel model;
    JTable table;
    JInternalFrame frame;

    public Utils__GSTR2_B2B(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        // Column 0 holds the master id that the Enter key reads, so it is hidden rather than
        // removed.
        TableStyle tStyles = new TableStyle(table);
        tStyles.changeHeader();
        tStyles.HideColumn(0);
        tStyles.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        tStyles.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        tStyles.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        tStyles.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);
        tStyles.cellAlign(11, TableStyle.CELL_ALIGN_RIGHT);
        tStyles.cellAlign(12, TableStyle.CELL_ALIGN_RIGHT);
        tStyles.cellAlign(13, TableStyle.CELL_ALIGN_RIGHT);
        tStyles.cellAlign(14, TableStyle.CELL_ALIGN_RIGHT);
        tStyles.cellAlign(15, TableStyle.CELL_ALIGN_RIGHT);
        tStyles.cellAlign(16, TableStyle.CELL_ALIGN_RIGHT);
        tStyles.cellAlign(17, TableStyle.CELL_ALIGN_RIGHT);
        tStyles.cellAlign(18, TableStyle.CELL_ALIGN_RIGHT);
        tStyles.autoResize();
    }

    public void setupUI(JXDatePicker dateFrom,
            JXDatePicker dateTo,
            JLabel L_TotalValue,
            JLabel L_Taxable,
            JLabel L_Cgst,
            JLabel L_Sgst,
            JLabel L_Igst,
            JLabel L_Cess,
            JLabel L_Invoice,
            JLabel L_InterState,
            JLabel L_IntraState) {
        this.pikerFrom = dateFrom;
        this.pikerTo = dateTo;
        this.L_TotalValue = L_TotalValue;
        this.L_Taxable = L_Taxable;
        this.L_Cgst = L_Cgst;
        this.L_Sgst = L_Sgst;
        this.L_Igst = L_Igst;
        this.L_Cess = L_Cess;
        this.L_Invoice = L_Invoice;
        this.L_InterState = L_InterState;
        this.L_IntraState = L_IntraState;
    }

    public void LoadAll() {
        DateSetter ds = new DateSetter();
        // The span runs from the first millisecond of the from day to the last millisecond of the
        // to day, so both end days are inclusive.
        long from = ds.getFirstMillisOfDay(pikerFrom);
        long to = ds.getLastMillisOfDay(pikerTo);
        list = new GSTR1_Loader().getPurchase(from, to);
        PopulateTable();
        // The table is focused and its first row selected, so Enter can open a purchase without a
        // click.
        if (list.size() > 0) {
            table.grabFocus();
            table.setRowSelectionAllowed(true);
            table.setRowSelectionInterval(0, 0);
        }

    }

    public void setShortcuts() {
        WinKeysAction action = new WinKeysAction(frame);
        action.setFocusOnTable(table);
        action.setFocusDuration(pikerFrom);
        // F5 reruns LoadAll with the pickers' current dates, replacing list and every row.
        new WinKeys(frame).setKey(KeyEvent.VK_F5, "F5").setAction(new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                LoadAll();
            }
        });
        new TableKeys(table).setKey(KeyEvent.VK_ENTER, "ENTER").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Hidden column 0 carries the master id that opens the purchase; with no row
                // selected, getSelectedRow() returns -1 and nothing opens.
                if (table.getSelectedRow() < 0) {
                    return;
                }
                long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
                new WindowOpener(frame).OpenDown(new Purchase(id));
            }
        });

        // Ctrl+E goes to the dialog-based exportToXL, which asks for a directory first.
        new WinKeys(frame).setKey(KeyEvent.VK_E, InputEvent.CTRL_DOWN_MASK, "CTRL_E").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                exportToXL();
            }
        });
    }

    public void exportToXL() {
        // The chooser opens at the user's home directory; a cancelled or closed dialog writes
        // nothing.
        DirectoryChooser dc = new DirectoryChooser(FileSystemView.getFileSystemView().getHomeDirectory());
        int retValue = dc.showSaveDialog(null);
        if (retValue == JFileChooser.APPROVE_OPTION) {
            exportToXL(dc.getSelectedFile());
        }
    }

    /** Writes the table as GSTR2_B2B_GST_Report.xls into the directory. */
    void exportToXL(File dir) {
        // Header names pair by position with the model columns that hold what they name; the
        // hidden id is left out, the CGST, SGST and IGST columns are the availed ITC ones.
        String[] header = new String[]{"GSTIN OF RECIPIENT", "PARTICULARS", "INVOICE NUMBER", "DATE", "INVOICE VALUE", "PLACE OF SUPPLY", "REV. CHARGE", "INVOICE TYPE", "GSTIN OF E-COM", "TAX RATE", "TAXABLE VALUE", "CGST", "SGST", "IGST", "CESS"};
        int[] columns = new int[]{1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 12,
                AVAILED_ITC_CENTRAL_TAX, AVAILED_ITC_STATE_TAX, AVAILED_ITC_INTEGRATED_TAX, 13};

        // The file name is the chosen directory's path plus a fixed base name, so every export to
        // the same directory targets the same file name.
        Table_To_Excel toEx = new Table_To_Excel()
                .setColumnNames(header)
                .setColumns(columns)
                .setFileName(dir + "/GSTR2_B2B_GST_Report")
                .setTable(table);

        toEx.export();
    }

    public void PopulateTable() {

        // No TableStyle is kept in a field, so a fresh one is made on each call just to clear the
        // rows.
        TableStyle tStyles = new TableStyle(table);
        tStyles.ClearRows();
        // The running totals restart at zero on every fill.
        invoiceValue = new BigDecimal("0");
        taxable = new BigDecimal("0");
        igst = new BigDecimal("0");
        cgst = new BigDecimal("0");
        sgst = new BigDecimal("0");
        cess = new BigDecimal("0");
        total = new BigDecimal("0");
        interstate = 0;

        // An empty result returns right after the clear, leaving no rows.
        if (list.isEmpty()) {
            return;
        }
        for (GSTPos item : list) {

            // Only purchases with a non-empty GSTIN become rows, so the row count can be lower
            // than list.size().
            if (!item.getGstin().isEmpty()) {
                // Place of supply joins the state code, padded to two digits, with the upper-cased
                // state name; for example, code 7 with state delhi gives 07-DELHI. Reverse charge
                // is always N and the type is always REGULAR, columns 8 and 10 stay blank, and
                // column 12 carries the item total that the export labels taxable value.
                model.addRow(new Object[]{
                    item.getMasterId(),
                    item.getGstin(),
                    item.getLedgerName(),
                    item.getVchNo(),
                    dTime.getStrDate(item.getLongDate()),
                    Decimals.get2(item.getInvoiceValue()),
                    String.format("%02d", item.getStateCode()) + "-" + item.getState().toUpperCase(),
                    "N",
                    "",
                    "REGULAR",
                    "",
                    Decimals.get2(item.getItaxRate()),
                    Decimals.get2(item.getItemTotal()),
                    Decimals.get2(item.getCessAmount())
                });
            }



        }
        model.fireTableDataChanged();

    }
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    DateTimes dTime = new DateTimes();
    ArrayList<GSTPos> list = new ArrayList<>();
    JLabel L_TotalValue;
    JLabel L_Taxable;
    JLabel L_Cgst;
    JLabel L_Sgst;
    JLabel L_Igst;
    JLabel L_Cess;
    JLabel L_Invoice;
    JLabel L_InterState;
    JLabel L_IntraState;
    JXDatePicker pikerFrom;
    JXDatePicker pikerTo;
    /**
     * These are the column positions of a GSTR-2 B2B return layout. exportToXL takes the availed
     * ITC integrated, central and state positions, 15 to 17, from here as source columns.
     */
    static final int SL = 0;
    static final int GSTIN_OF_SUPPLIER = 1;
    static final int INV_NO = 2;
    static final int INV_DATE = 3;
    static final int INV_VALUE = 4;
    static final int PLACE_OF_SUPPLY = 5;
    static final int REV_CHARGE = 6;
    static final int INVOICE_TYPE = 7;

    static final int TAX_RATE = 8;
    static final int TAXABLE_VALUE = 9;
    static final int INTEGRATED_TAX_PAID = 10;
    static final int CENTRAL_TAX_PAID = 11;
    static final int STATE_TAX_PAID = 12;
    static final int CESS_PAID = 13;

    static final int ELEGIBILITY_FOR_ITC = 14;
    static final int AVAILED_ITC_INTEGRATED_TAX = 15;
    static final int AVAILED_ITC_CENTRAL_TAX = 16;
    static final int AVAILED_ITC_STATE_TAX = 17;
    static final int AVAILED_ITC_CESS = 18;
}

/*
 * Fills an HSN summary table for the span between two date pickers. setupUI(JTable) styles the
 * table and keeps its model, and setupUI with pickers keeps the pickers and summary labels; both
 * must run before loadAll, which reads the pickers. loadAll runs the R1_HSN query on a SwingWorker
 * background thread and stores its rows in list. When the worker finishes, and GST_Frame.loaded
 * accepts the worker and table, PopulateTable copies each row unchanged into the model.
 */
package px.peasx.gst.ui.gstr1;

import com.peasx.desktop.conf.Application;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import px.peasx.gst.gen.gstr1.R1_HSN;
import px.peasx.gst.ui.GST_Frame;

import uistyle.dtPiker.DatePkrs;
import uistyle.table.style.TableStyle;

public class Utils__GSTR1_HSN {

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
    TableStyle tStyles;
    JTable table;
    JInternalFrame frame;

    public Utils__GSTR1_HSN(JInternalFrame frame) {
        this.frame = frame;
    }

    /**
     * Column 0 is hidden and columns 4 through 11 are right-aligned. tStyles is kept in a field
     * because PopulateTable clears rows through it, so this overload must run before any fill.
     */
    public void setupUI(JTable table) {
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();
        tStyles = new TableStyle(table);
        tStyles.changeHeader();
        tStyles.HideColumn(0);
        tStyles.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        tStyles.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        tStyles.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        tStyles.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        tStyles.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        tStyles.cellAlign(9, TableStyle.CELL_ALIGN_RIGHT);
        tStyles.cellAlign(10, TableStyle.CELL_ALIGN_RIGHT);
        tStyles.cellAlign(11, TableStyle.CELL_ALIGN_RIGHT);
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
            JLabel L_Invoice) {
        this.pikerFrom = dateFrom;
        this.pikerTo = dateTo;
        this.L_TotalValue = L_TotalValue;
        this.L_Taxable = L_Taxable;
        this.L_Cgst = L_Cgst;
        this.L_Sgst = L_Sgst;
        this.L_Igst = L_Igst;
        this.L_Cess = L_Cess;
        this.L_Invoice = L_Invoice;
    }

    public void loadAll() {
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // From is widened to the first millisecond of its day and to is widened to the
                // last millisecond of its day, so both end days are included whole.
                long from = DatePkrs.getFirstMillis(pikerFrom);
                long to = DatePkrs.getLastMillis(pikerTo);
                list = new R1_HSN(from, to).getList();
                return null;
            }

            @Override
            protected void done() {
                // Rows are added only when GST_Frame.loaded accepts this worker and table;
                // otherwise the fetched list is kept in the field but not shown.
                if (GST_Frame.loaded(this, table)) {
                    PopulateTable();
                }
            }
        };
        worker.execute();

    }

    public void PopulateTable() {

        // Old rows are cleared first, so an empty result leaves an empty table rather than the
        // previous span's rows.
        tStyles.ClearRows();
        if (list.isEmpty()) {
            return;
        }
        for (Object[] item : list) {
            model.addRow(item);


        }
        model.fireTableDataChanged();
    }
    SimpleDateFormat sdf = new SimpleDateFormat(Application.DATE_FORMAT);
    DecimalFormat df = new DecimalFormat("0.00");
    ArrayList<Object[]> list = new ArrayList<>();
    JLabel L_TotalValue;
    JLabel L_Taxable;
    JLabel L_Cgst;
    JLabel L_Sgst;
    JLabel L_Igst;
    JLabel L_Cess;
    JLabel L_Invoice;
    JXDatePicker pikerFrom;
    JXDatePicker pikerTo;
}

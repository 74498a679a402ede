/*
 * Shows a fixed index of GSTR-2 sections and opens a section's report on Enter. setTable must run
 * first, since it stores the table, model and style that prepareTable and setAction use.
 * prepareTable clears the table and adds one numbered row for each entry of gstColumns, and
 * setAction binds Enter to openReport with the selected row.
 */
package px.peasx.gst.ui.gstr2;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import uiAction.table.TableKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__GSTR2_Summary {

    TableStyle tStyle;
    JTable table;
    DefaultTableModel tblModel;
    JInternalFrame frame;

    Utils__GSTR2_Summary(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setTable(JTable table) {
        this.table = table;
        tblModel = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
        tStyle.cellAlign(2, TableStyle.CELL_ALIGN_CENTER);
        tStyle.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        tStyle.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);

    }
    String[] gstColumns = new String[]{
        "B2B",
        "B2BUR",
        "IMPS",
        "IMPG",
        "CDNR",
        "CDNUR",
        "AT",
        "ATADJ",
        "ITCR",
        "HSNSUM"
    };
    List<String[]> colList = new ArrayList<>();

    public void prepareTable() {
        tStyle.ClearRows();
        int count = 1;
        for (String col : gstColumns) {
            // Each row holds a serial number, the section code and five blank cells; for example,
            // the first row is 1, B2B. The same array goes into both colList and the model.
            String[] rows = new String[]{String.valueOf(count), col, "", "", "", "", ""};
            colList.add(rows);
            tblModel.addRow(rows);
            count++;
        }
    }

    public void setAction() {
        TableKeysAction tKey = new TableKeysAction(table);
        tKey.runOnKey(KeyEvent.VK_ENTER, () -> {
            openReport(table.getSelectedRow());
        });
    }

    private void openReport(int pos) {
        // Row 0, the B2B row, is the only one that opens a window; any other row, or -1 when
        // nothing is selected, falls to default and does nothing.
        switch (pos) {
            case 0:
                new WindowOpener(frame).OpenDown(new GSTR2_B2B());
                break;
            default:
                break;
        }
    }
}

/*
 * Shows one voucher read by its id. The master query fills the headline and the invoice value
 * below the table. The line query adds one table row per HSN line of that voucher. The kind string
 * serves only as the window title and as the start of the headline.
 */
package px.peasx.ui.pos.entr.ui;

import com.peasx.desktop.db2.query.DbList;
import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;

import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

import px.peasx.gst.model.GSTHsn;
import px.peasx.gst.model.GSTPos;
import px.peasx.gst.ui.GST_Frame;

/**
 * Shows one voucher, read by its id: number, date, party, its lines and its amount. The sale, sale
 * return, purchase and purchase return views share it.
 */
public class Entr_Voucher extends GST_Frame {

    public Entr_Voucher(String kind, long id) {
        super(kind, "HSN/SAC", "DESCRIPTION", "UNIT", "QUANTITY", "TAX %", "TAXABLE");
        ArrayList<GSTPos> master = new DbList<>(GSTPos.class)
                .setQuery("SELECT ID AS MASTER_ID, VCH_NO, LONGDATE, LEDGER_NAME, GSTN, GRAND_TOTAL "
                        + "FROM VIEW_INV_VOUCHER_MASTER WHERE ID = ?")
                .bindParam(id).getAll();
        // The first master row is used. When no row has this id, get(0) throws
        // IndexOutOfBoundsException and no window is built.
        GSTPos vch = master.get(0);
        // Gives, for example, "SALE | number | date | party GSTIN", with the date formatted by
        // DateTimes.
        lblHeadline.setText(kind + " | " + vch.getVchNo() + " | " + new DateTimes().getStrDate(vch.getLongDate())
                + " | " + vch.getLedgerName() + " " + vch.getGstin());
        bottom.add(new JLabel("INVOICE VALUE: " + Decimals.get2(vch.getInvoiceValue())));
        ArrayList<GSTHsn> lines = new DbList<>(GSTHsn.class)
                .setQuery("SELECT HSN_CODE, HSN_DESCRIPTION, UNIT, QNTY_BILLED, TAX_PERCENTAGE, TAXABLE "
                        + "FROM VIEW_INV_VOUCHER_HSN WHERE MASTER_ID = ?")
                .bindParam(id).getAll();
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        // Rows keep the order the view returns them in, since the query has no ORDER BY.
        for (GSTHsn line : lines) {
            model.addRow(new Object[] { line.getHsnCode(), line.getHsnDescr(), line.getUnit(), line.getQnty(),
                    Decimals.get2(line.getTaxP()), Decimals.get2(line.getTaxable()) });
        }
        // Replaces the 1000 by 500 size that GST_Frame set.
        setSize(700, 350);
    }
}

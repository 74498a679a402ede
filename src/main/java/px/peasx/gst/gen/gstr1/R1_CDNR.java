/*
 * Builds rows of credit and debit notes issued to registered parties. loadData fetches the
 * period's notes through GSTR1_Loader.getCrDrNote, and setList keeps those whose GSTIN matches
 * GSTPos.GSTN_REGEX, turning each into a fourteen-column row. getList reloads and rebuilds on
 * every call.
 */
package px.peasx.gst.gen.gstr1;

import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;

import java.util.ArrayList;

import px.peasx.gst.db.GSTR1_Loader;
import px.peasx.gst.model.GSTPos;

public class R1_CDNR {
    
    ArrayList<Object[]> list = new ArrayList<>();
    ArrayList<GSTPos> posList = new ArrayList<>();
    long dateFrom, dateTo;
    
    public R1_CDNR(long dateFrom, long dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }
       
    private void loadData() {
        posList = new GSTR1_Loader().getCrDrNote(dateFrom, dateTo);
        System.out.println("LIST SIZE: : "+posList.size()+" from: "+dateFrom+" to "+dateTo);
    }

    private void setList() {
        list = new ArrayList<>();
        for(GSTPos item: posList) {
            // only parties with a well-formed GSTIN
            if (item.getGstin().matches(GSTPos.GSTN_REGEX)) {
                // Unlike the sale rows, the note type sits at index 5: C when the voucher group is
                // 2 and D for any other group. The invoice value comes after the fixed N and
                // Regular columns, at index 9.
                list.add(new Object[]{
                    item.getMasterId(),
                    item.getGstin(),
                    item.getLedgerName(),
                    item.getVchNo(),
                    new DateTimes().getStrDate(item.getLongDate(), "dd-MMM-yyyy"),
                    item.getVchGroup() == 2 ? "C": "D",
                    String.format("%02d", item.getStateCode())+"-"+item.getState(),
                    "N",
                    "Regular",
                    Decimals.get2(item.getInvoiceValue()),
                    "",
                    Decimals.get2(item.getItaxRate()),
                    Decimals.get2(item.getItemTotal()),
                    Decimals.get2(item.getCessAmount())
                });
            }
        }   
    }
    
    public ArrayList<Object[]> getList() {
        loadData();
        setList();
        return list;
    }

}

/*
 * Builds rows of sales to registered parties for the period. getList asks GSTR1_Loader for every
 * sale between dateFrom and dateTo, keeps those whose GSTIN matches GSTPos.GSTN_REGEX, and turns
 * each into a fixed fourteen-column row. Each getList call reloads and rebuilds the rows, so the
 * result follows the database at call time.
 */
package px.peasx.gst.gen.gstr1;

import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;

import java.util.ArrayList;

import px.peasx.gst.db.GSTR1_Loader;
import px.peasx.gst.model.GSTPos;

public class R1_B2B{
    ArrayList<Object[]> list = new ArrayList<>();
    ArrayList<GSTPos> posList = new ArrayList<>();
    long dateFrom, dateTo;
    
    public R1_B2B(long dateFrom, long dateTo) {        
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }
        
    private void loadData() {
        posList = new GSTR1_Loader().getSale(dateFrom, dateTo);
        System.out.println("LIST SIZE: : "+posList.size()+" from: "+dateFrom+" to "+dateTo);
    }

    private void setList() {
        
        // Starting a fresh list means repeated getList calls return only the current load, not
        // rows appended to an earlier one.
        list = new ArrayList<>();
        for(GSTPos item: posList) {
            // only parties with a well-formed GSTIN
            if (item.getGstin().matches(GSTPos.GSTN_REGEX)) {
            
                // Column order matters to whatever reads the row. Place of supply is the state
                // code padded to two digits plus the state name, so code 7 with state name S gives
                // 07-S. The literal N, Regular and empty strings fill fixed columns.
                list.add(new Object[]{
                    item.getMasterId(),
                    item.getGstin(),
                    item.getLedgerName(),
                    item.getVchNo(),
                    new DateTimes().getStrDate(item.getLongDate(), "dd-MMM-yyyy"),
                    Decimals.get2(item.getInvoiceValue()),
                    String.format("%02d", item.getStateCode())+"-"+item.getState(),
                    "N",
                    "",
                    "Regular",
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

/*
 * Selects large inter-state sales to unregistered buyers. loadData fetches the period's sales, and
 * setList keeps those with an empty GSTIN, invoice value above 250000 and a state that differs,
 * ignoring case, from the company's state, turning each into a ten-column row. getList returns the
 * rows and getJSON wraps each one for export; both reload from the database first.
 */
package px.peasx.gst.gen.gstr1;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import px.peasx.gst.db.GSTR1_Loader;
import px.peasx.gst.model.GSTPos;

public class R1_B2CL{
    
    DateTimes dTime = new DateTimes();
    ArrayList<Object[]> list = new ArrayList<>();
    ArrayList<GSTPos> posList = new ArrayList<>();
    long dateFrom, dateTo;
    
    public R1_B2CL(long dateFrom, long dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }
    
    private void loadData() {
        posList = new GSTR1_Loader().getSale(dateFrom, dateTo);
    }
    
    private void setList() {
        // The list is recreated here, so getList and getJSON on one instance never add a sale twice.
        list = new ArrayList<>();
        if(posList.isEmpty()) return;
        for(GSTPos item: posList) {
            
            // Both sides are lower-cased, so Kerala and KERALA count as the same state; the
            // company's state is looked up again for every sale.
            boolean sameState = item.getState()
                    .toLowerCase()
                    .equals(Application.getCompany().getState().toLowerCase());
            
            // unregistered, inter-state, invoice value above 2.5 lakh
            if(item.getGstin().isEmpty() && item.getInvoiceValue() > 2_50_000 && !sameState) {
                list.add(new Object[]{
                    item.getMasterId(),
                    item.getVchNo(),
                    dTime.getStrDate(item.getLongDate()),
                    Decimals.get2(item.getInvoiceValue()),
                    "",
                    String.format("%02d", item.getStateCode())+"-"+item.getState().toUpperCase(),
                    Decimals.get2(item.getItaxRate()),
                    Decimals.get2(item.getItemTotal()),
                    Decimals.get2(item.getCessAmount()),
                    ""
                });
            }
        }
    }
    
    public ArrayList<Object[]> getList() {
        loadData();
        setList();
        return list;
    }
    
    /**
     * Each output element is an object with one key, pos, whose value is the whole row array in
     * the column order built by setList.
     */
    public JSONArray getJSON() {
        
        loadData();
        setList();
                
        JSONArray arr = new JSONArray();
        
        for(Object[] obj: list) {
            JSONObject pos = new JSONObject();
            pos.put("pos", obj);
            arr.put(pos);
        }
        
        return arr;        
    }

}

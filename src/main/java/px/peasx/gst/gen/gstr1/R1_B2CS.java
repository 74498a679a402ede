/*
 * Summarises small sales to unregistered buyers by place of supply and tax rate. filterList keeps
 * sales with an empty GSTIN that are either within the company's state or inter-state with invoice
 * value up to 250000, which is the complement of the large inter-state set. It then merges those
 * sharing a state code and tax rate into one row of summed taxable value and cess. getList returns
 * those rows, while getJson rebuilds them and converts each into a JSON object with computed tax
 * amounts; each public call reloads the sales first.
 */
package px.peasx.gst.gen.gstr1;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import px.peasx.gst.db.GSTR1_Loader;
import px.peasx.gst.model.GSTPos;

public class R1_B2CS{
    
    DateTimes dTime = new DateTimes();
    ArrayList<Object[]> list = new ArrayList<>();
    ArrayList<GSTPos> saleList = new ArrayList<>();
    long dateFrom, dateTo;
    
    public R1_B2CS(long dateFrom, long dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }
        
    private void loadData() {
        long start = System.currentTimeMillis();
        System.out.println("Loading Sale Data... ");
        saleList = new GSTR1_Loader().getSale(dateFrom, dateTo);
        long end = System.currentTimeMillis();
        System.out.println("List loaded. Size: "+ saleList.size()+ " Time taken: "+(end-start));
    }
    
    private void filterList() {
        
        list = new ArrayList<>();
        ArrayList<GSTPos> unRegOnly = new ArrayList<>();
        ArrayList<GSTPos> b2csMaster = new ArrayList<>();
        ArrayList<GSTPos> b2csFinal = new ArrayList<>();
        
        for(GSTPos pos: saleList) {
            if(pos.getGstin().isEmpty()) {
                unRegOnly.add(pos);
            }
        }
        
        for(GSTPos item: unRegOnly) {
            
            boolean sameState = item.getState()
                    .toLowerCase()
                    .equals(Application.getCompany().getState().toLowerCase());
            
            // A same-state sale is kept whatever its value; an inter-state one only at or below
            // 250000, so a 300000 inter-state sale is left out here.
            if(sameState) {
                b2csMaster.add(item);
            } else if(item.getInvoiceValue() <= 2_50_000) {
                b2csMaster.add(item);
            }
        }
        
        // group by state code and tax rate
        for(int i = 0; i < b2csMaster.size(); i++) {
            
            // updateIndex stays -1 when no merged entry yet has this state code and rate; rates
            // are compared with exact equality.
            int updateIndex = -1;
            GSTPos item = b2csMaster.get(i);
            
            for(int j = 0; j < b2csFinal.size(); j++) {
                
                GSTPos fItem = b2csFinal.get(j);
                
                if(item.getStateCode() == fItem.getStateCode()
                        && item.getItaxRate() == fItem.getItaxRate()) {
                    
                    updateIndex = j;
                    break;
                    
                }
            }
            
            if(updateIndex == -1) {
                // The first sale of each group is itself stored and later changed through
                // setItemTotal and setCessAmount, so that GSTPos in saleList carries the group
                // totals afterwards.
                b2csFinal.add(item);
            } else {
                
                GSTPos fItem = b2csFinal.get(updateIndex);
                
                // Sums go through BigDecimal built from the double values and are turned back with
                // doubleValue; invoice value and the other fields keep the first sale's values.
                BigDecimal itemTotal = new BigDecimal(fItem.getItemTotal())
                        .add(new BigDecimal(item.getItemTotal()));
                
                BigDecimal cessAmount = new BigDecimal(fItem.getCessAmount())
                        .add(new BigDecimal(item.getCessAmount()));
                
                fItem.setItemTotal(itemTotal.doubleValue());
                fItem.setCessAmount(cessAmount.doubleValue());
                
                b2csFinal.set(updateIndex, fItem);
                
            }
        }
        
        
        for(GSTPos item: b2csFinal) {
            
            // Index 2 holds the place of supply as code-NAME with the state upper-cased, index 3
            // the rate, 5 the taxable total and 6 the cess; getJson reads these positions through
            // its COL_ constants.
            list.add(new Object[] {
                "",
                "OE",
                String.format("%02d", item.getStateCode())+"-"+item.getState().toUpperCase(),
                Decimals.get2(item.getItaxRate()),
                "",
                Decimals.get2(item.getItemTotal()),
                Decimals.get2(item.getCessAmount()),
                ""
            });
        }
    }
    
    public ArrayList<Object[]> getList() {
        loadData();
        filterList();
        return list;
    }
    
    /**
     * Loads and builds the rows as getList does, then turns each into a B2CS JSON object.
     */
    public JSONArray getJson() {
        
        // These positions must match the row layout built in filterList, or getJson reads the
        // wrong columns.
        final int COL_POS = 2,
                COL_TAX_RATE = 3,
                COL_TAXABLE = 5,
                COL_CESS = 6;
        
        loadData();
        filterList();
        
        JSONArray arr = new JSONArray();
        
        for (Object[] obj : list) {
            
            // Splitting 07-NAME on the hyphen puts the state code in pos[0] for the pos field and
            // the state name in pos[1]. The name decides intra- or inter-state by case-insensitive
            // comparison with the company's state.
            String[] pos = obj[COL_POS].toString().split("-");
            boolean sameState = pos[1].toLowerCase().equals(Application.getCompany().getState().toLowerCase());
            String isInter = sameState ? "INTRA" : "INTER";

            BigDecimal ONE_PERCENT = new BigDecimal("0.01");
            BigDecimal taxRate = new BigDecimal(obj[COL_TAX_RATE].toString());
            System.out.println("Tax rate: gstr1 b2cs: "+taxRate);
            BigDecimal taxable = new BigDecimal(obj[COL_TAXABLE].toString());
            
            // Worked case: rate 18 and taxable 1000 give tax 0.18, IGST 180, and CGST 90.00, which
            // is also used for SGST. Only the halved amount is rounded, to two places with
            // HALF_EVEN.
            BigDecimal tax = taxRate.multiply(ONE_PERCENT);
            BigDecimal igst = taxable.multiply(tax);
            BigDecimal cgst = taxable.multiply(tax).divide(new BigDecimal("2"), 2, RoundingMode.HALF_EVEN);
            
            JSONObject j = new JSONObject();
            
            j.put("sply_ty", isInter);
            j.put("rt", taxRate.doubleValue());
            j.put("typ", "OE");
            j.put("pos", pos[0]);
            j.put("txval", taxable);

            // Same-state rows carry equal central and state amounts; other rows carry only the
            // integrated amount.
            if (sameState) {
                j.put("camt", cgst);
                j.put("samt", cgst);
            } else {
                j.put("iamt", igst);
            }
            
            j.put("csamt", obj[COL_CESS]);
            
            arr.put(j);
    
            
        }
        
        return arr;
        
        
    }
    
    
}

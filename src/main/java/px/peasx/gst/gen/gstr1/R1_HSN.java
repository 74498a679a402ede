/*
 * Builds an HSN-wise summary of sales for a period. loadData reads GSTHsn records from HSN_Db, and
 * setList merges records that share an HSN code and tax percent into one twelve-column row of
 * running totals kept as text. getList returns those rows, while getJSON turns them into numbered
 * JSON entries under a data key. Both public methods reload and rebuild before reading, and the
 * IDX_ constants name the row columns that setList writes and getJSON reads.
 */
package px.peasx.gst.gen.gstr1;

import com.peasx.desktop.utils.xtra.DateTimes;
import com.peasx.desktop.utils.xtra.Decimals;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import px.peasx.gst.db.HSN_Db;
import px.peasx.gst.model.GSTHsn;

public class R1_HSN {
    
    /**
     * Column positions inside each row of hsnFinalList; the row literal in setList must list its
     * values in this same order.
     */
    private static final int IDX_NUM = 0;
    private static final int IDX_HSN = 1;
    private static final int IDX_DESCR = 2;
    private static final int IDX_UQC = 3;
    private static final int IDX_QNTY = 4;
    private static final int IDX_VAL = 5;
    private static final int IDX_TXVAL = 6;
    private static final int IDX_IGST = 7;
    private static final int IDX_CGST = 8;
    private static final int IDX_SGST = 9;
    private static final int IDX_CESS = 10;
    private static final int IDX_TAXP = 11;
    
    DateTimes dTime = new DateTimes();
    /**
     * Merged rows, one per distinct pair of HSN code and tax percent. Numeric columns hold
     * formatted values from Decimals.get2, except the quantity, which becomes an int after a
     * merge.
     */
    ArrayList<Object[]> hsnFinalList = new ArrayList<>();
    ArrayList<GSTHsn> tList = new ArrayList<>();
    /**
     * Raw per-record data as loaded from HSN_Db for the date range.
     */
    ArrayList<GSTHsn> list = new ArrayList<>();
    long dateFrom, dateTo;
    
    public R1_HSN(long dateFrom, long dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }
    
    
    private void loadData() {
        list = new HSN_Db().getSale(dateFrom, dateTo);
    }
    
    
    private void setList() {
        
            // Clearing first keeps a second getList or getJSON call from adding the same records
            // twice.
            hsnFinalList = new ArrayList<>();
 
        for(int i = 0; i < list.size(); i++) {
            
            int index = -1;
                        
            GSTHsn item = list.get(i);            
        
            // find an existing row with the same HSN code and tax rate
            for(int j = 0; j < hsnFinalList.size(); j++) {
                
                // At most one row can match, because a new row is only added when none does. The
                // stored rate is the two-decimal form, parsed back and compared exactly with the
                // record's rate.
                if(hsnFinalList.get(j)[IDX_HSN].equals(item.getHsnCode()) &&  
                        Double.parseDouble(String.valueOf(hsnFinalList.get(j)[IDX_TAXP])) == item.getTaxP()){
                    
                    index = j;
                    
                }
            }
            
            if(index == -1) {
                // A first record opens a row whose value column is taxable plus all four tax
                // totals. For example, taxable 100 with IGST 18 and no CGST, SGST or cess gives
                // 118. Column 0 keeps this first record's inter-state flag, and later merges do
                // not change it.
                Object[] hsnObject = new Object[] {
                    item.getIsInterState(), 
                    item.getHsnCode(),
                    item.getHsnDescr(), 
                    item.getUnit(), 
                    String.valueOf(item.getQnty()), 
                    Decimals.get2(item.getTaxable() + item.getIgstTotal() + item.getCgstTotal()
                            + item.getSgstTotal() + item.getCessTotal()), 
                    Decimals.get2(item.getTaxable()), 
                    Decimals.get2(item.getIgstTotal()),
                    Decimals.get2(item.getCgstTotal()),
                    Decimals.get2(item.getSgstTotal()),
                    Decimals.get2(item.getCessTotal()),
                    Decimals.get2(item.getTaxP())
                };
                hsnFinalList.add(hsnObject);
            }else {
                
                Object[] fItem = hsnFinalList.get(index);
                
                // String.valueOf lets the quantity parse whether it is still the original String
                // or an int from an earlier merge.
                int qnty = Integer.parseInt(String.valueOf(fItem[IDX_QNTY])) + item.getQnty(); 
                // Each total is read back from its stored form, increased by the record's amount
                // and formatted again. Continuing the example, a second record with taxable 50 and
                // IGST 9 turns value 118 into 177, taxable into 150 and IGST into 27.
                double val = Double.parseDouble(String.valueOf(fItem[IDX_VAL])) + item.getTaxable()
                        + item.getIgstTotal() + item.getCgstTotal() + item.getSgstTotal() + item.getCessTotal();
                double taxable = Double.parseDouble(String.valueOf(fItem[IDX_TXVAL])) + item.getTaxable();                
                double iTotal = Double.parseDouble(String.valueOf(fItem[IDX_IGST])) + item.getIgstTotal();
                double cTotal = Double.parseDouble(String.valueOf(fItem[IDX_CGST])) + item.getCgstTotal();
                double sTotal = Double.parseDouble(String.valueOf(fItem[IDX_SGST])) + item.getSgstTotal();
                double cessTotal = Double.parseDouble(String.valueOf(fItem[IDX_CESS])) + item.getCessTotal();
                
                // Writing into the array returned by hsnFinalList.get updates the stored row in
                // place, so no set call is needed.
                hsnFinalList.get(index)[IDX_QNTY] = qnty;
                hsnFinalList.get(index)[IDX_VAL] = Decimals.get2(val);
                hsnFinalList.get(index)[IDX_TXVAL] = Decimals.get2(taxable);
                hsnFinalList.get(index)[IDX_IGST] = Decimals.get2(iTotal);
                hsnFinalList.get(index)[IDX_CGST] = Decimals.get2(cTotal);
                hsnFinalList.get(index)[IDX_SGST] = Decimals.get2(sTotal);
                hsnFinalList.get(index)[IDX_CESS] = Decimals.get2(cessTotal);
                
            }
        }
    }
    
    /**
     * Runs the same merge as setList but does not clear hsnFinalList first, so its records are
     * added on top of whatever rows already exist.
     */
    private void setListf() {
           
        for(int i = 0; i < list.size(); i++) {
            
            int index = -1;
                        
            GSTHsn item = list.get(i);            
        
            for(int j = 0; j < hsnFinalList.size(); j++) {
                
                if(hsnFinalList.get(j)[IDX_HSN].equals(item.getHsnCode()) &&  
                        Double.parseDouble(String.valueOf(hsnFinalList.get(j)[IDX_TAXP])) == item.getTaxP()){
                    
                    index = j;
                    
                }
            }
            
            if(index == -1) {
                Object[] hsnObject = new Object[] {
                    item.getIsInterState(), 
                    item.getHsnCode(),
                    item.getHsnDescr(), 
                    item.getUnit(), 
                    String.valueOf(item.getQnty()), 
                    Decimals.get2(item.getTaxable() + item.getIgstTotal() + item.getCgstTotal()
                            + item.getSgstTotal() + item.getCessTotal()), 
                    Decimals.get2(item.getTaxable()), 
                    Decimals.get2(item.getIgstTotal()),
                    Decimals.get2(item.getCgstTotal()),
                    Decimals.get2(item.getSgstTotal()),
                    Decimals.get2(item.getCessTotal()),
                    Decimals.get2(item.getTaxP())
                };
                hsnFinalList.add(hsnObject);
            }else {
                
                Object[] fItem = hsnFinalList.get(index);
                
                int qnty = Integer.parseInt(String.valueOf(fItem[IDX_QNTY])) + item.getQnty(); 
                double val = Double.parseDouble(String.valueOf(fItem[IDX_VAL])) + item.getTaxable()
                        + item.getIgstTotal() + item.getCgstTotal() + item.getSgstTotal() + item.getCessTotal();
                double taxable = Double.parseDouble(String.valueOf(fItem[IDX_TXVAL])) + item.getTaxable();                
                double iTotal = Double.parseDouble(String.valueOf(fItem[IDX_IGST])) + item.getIgstTotal();
                double cTotal = Double.parseDouble(String.valueOf(fItem[IDX_CGST])) + item.getCgstTotal();
                double sTotal = Double.parseDouble(String.valueOf(fItem[IDX_SGST])) + item.getSgstTotal();
                double cessTotal = Double.parseDouble(String.valueOf(fItem[IDX_CESS])) + item.getCessTotal();
                
                hsnFinalList.get(index)[IDX_QNTY] = qnty;
                hsnFinalList.get(index)[IDX_VAL] = Decimals.get2(val);
                hsnFinalList.get(index)[IDX_TXVAL] = Decimals.get2(taxable);
                hsnFinalList.get(index)[IDX_IGST] = Decimals.get2(iTotal);
                hsnFinalList.get(index)[IDX_CGST] = Decimals.get2(cTotal);
                hsnFinalList.get(index)[IDX_SGST] = Decimals.get2(sTotal);
                hsnFinalList.get(index)[IDX_CESS] = Decimals.get2(cessTotal);
                
            }
        }
    }
    
    public ArrayList<Object[]> getList() {
        loadData();
        setList();
        return hsnFinalList;
        
    }
    
    public JSONObject getJSON() {
        loadData();
        setList();
        
        // num numbers entries from 1 in row order; the inter-state flag in column 0 and the rate
        // in column 11 are not written to the JSON.
        int num = 1;
        JSONArray arr = new JSONArray();
        
        for(Object[] obj: hsnFinalList) {
            
            JSONObject json = new JSONObject();
            
            json.put("num", num);
            json.put("hsn_sc", obj[IDX_HSN]);
            json.put("desc", obj[IDX_DESCR]);
            json.put("uqc", obj[IDX_UQC]);
            // An empty value becomes 0, otherwise its text is parsed as a double; quantity is
            // emitted as a double too.
            json.put("qty", obj[IDX_QNTY].toString().isEmpty() ? 0 : Double.parseDouble (obj[IDX_QNTY].toString()));
            json.put("val", obj[IDX_VAL].toString().isEmpty() ? 0 : Double.parseDouble (obj[IDX_VAL].toString()));
            json.put("txval", obj[IDX_TXVAL].toString().isEmpty() ? 0 : Double.parseDouble (obj[IDX_TXVAL].toString()));
            json.put("iamt", obj[IDX_IGST].toString().isEmpty() ? 0 : Double.parseDouble (obj[IDX_IGST].toString()));
            json.put("samt", obj[IDX_SGST].toString().isEmpty() ? 0 : Double.parseDouble (obj[IDX_SGST].toString()));
            json.put("camt", obj[IDX_CGST].toString().isEmpty() ? 0 : Double.parseDouble (obj[IDX_CGST].toString()));
            json.put("csamt", obj[IDX_CESS].toString().isEmpty() ? 0 : Double.parseDouble (obj[IDX_CESS].toString()));
            
            num++;            
            arr.put(json);
        }
        
        // The entries are wrapped in an object under the single key data.
        JSONObject data = new JSONObject();
        data.put("data", arr);
        
        return data;
    }
   
    
        
}

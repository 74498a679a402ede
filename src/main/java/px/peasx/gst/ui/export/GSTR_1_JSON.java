/*
 * Builds a GSTR-1 JSON document for one date range and writes it as EReturn_<MMyyyy>.json in a
 * chosen directory. The constructor stores the from and to millis. write() rebuilds the json field
 * through initJSON, then adds the b2cl, b2cs and hsn sections taken from the R1_* generators,
 * prints the JSON and writes it. Any exception is caught and printed, and write() returns
 * normally.
 */
package px.peasx.gst.ui.export;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.files.FileRW;
import com.peasx.desktop.utils.xtra.DateTimes;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import px.peasx.gst.gen.gstr1.R1_B2CL;
import px.peasx.gst.gen.gstr1.R1_B2CS;
import px.peasx.gst.gen.gstr1.R1_HSN;

public class GSTR_1_JSON {

    /**
     * Replaces the json field, so a second write() call starts from an empty object. The fp value
     * comes only from `from`, so a range spanning several months is labelled by its first month.
     */
    private void initJSON() {
        json = new JSONObject();
        json.put("gstin", Application.getCompany().getGstn());
        json.put("fp", new DateTimes().getStrDate(from, "MMyyyy"));
        json.put("version", "GST3.0.3");
        json.put("hash", "hash");
    }

    private void r1B2CL() {
        JSONArray arr = new R1_B2CL(from, to).getJSON();
        json.put("b2cl", arr);
    }

    private void r1B2CS() {
        JSONArray arr = new R1_B2CS(from, to).getJson();
        json.put("b2cs", arr);
    }

    private void r1HSN() {
        JSONObject hsn = new R1_HSN(from, to).getJSON();
        json.put("hsn", hsn);
    }

    /**
     * initJSON must run before the section methods, because it replaces the object they add to.
     * The file name uses the same MMyyyy text as fp: a two-digit month, then a four-digit year.
     */
    public void write(String fileLocation) {
        try {
            this.fileLocation = fileLocation;
            fileName = new DateTimes().getStrDate(from, "MMyyyy");
            String absoluteFile = fileLocation + File.separator + "EReturn_" + fileName + ".json";

            initJSON();
            r1B2CL();
            r1B2CS();
            r1HSN();

            System.out.println(json);
            new FileRW(absoluteFile).write(json.toString());

        } catch (Exception ex) {
            System.out.println("Error: " + ex.toString());
        }
    }

    String fileLocation;
    String fileName;

    long from;
    long to;
    JSONObject json = new JSONObject();

    public GSTR_1_JSON(long f, long t) {
        this.from = f;
        this.to = t;

    }

}

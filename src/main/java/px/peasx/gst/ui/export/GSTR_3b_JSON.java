/*
 * Builds a GSTR-3B JSON document for a date range, made of gstin, ret_period and the sup_details,
 * inter_sup and itc_elg sections from the GSTR3b_* generators. write() rebuilds the json field,
 * adds the three sections in order, prints the result and saves it as <MMyyyy>.json in the given
 * directory. Exceptions are caught and printed, and nothing is returned to the caller.
 */
package px.peasx.gst.ui.export;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.files.FileRW;
import com.peasx.desktop.utils.xtra.DateTimes;

import java.io.File;

import org.json.JSONObject;

import px.peasx.gst.gen.gstr3b.GSTR3b_3_1;
import px.peasx.gst.gen.gstr3b.GSTR3b_3_2;
import px.peasx.gst.gen.gstr3b.GSTR3b_4;

public class GSTR_3b_JSON {

    /**
     * Replaces the json field so repeated write() calls do not carry old sections. ret_period is
     * taken from `from` alone.
     */
    private void initJSON() {
        json = new JSONObject();
        json.put("gstin", Application.getCompany().getGstn());
        json.put("ret_period", new DateTimes().getStrDate(from, "MMyyyy"));
    }

    private void gstr3b_3_1() {
        JSONObject sup_details = new GSTR3b_3_1(from, to).getJSON();
        json.put("sup_details", sup_details);
    }

    private void gstr3b_3_2() {
        JSONObject inter_sup = new GSTR3b_3_2(from, to).getJSON();
        json.put("inter_sup", inter_sup);
    }

    private void gstr3b_4() {
        JSONObject itc_elg = new GSTR3b_4(from, to).getJSON();
        json.put("itc_elg", itc_elg);
    }

    /**
     * The file name is only the MMyyyy period with no prefix. Writing the same month twice into
     * one directory targets the same file.
     */
    public void write(String fileLocation) {
        try {
            this.fileLocation = fileLocation;
            fileName = new DateTimes().getStrDate(from, "MMyyyy");
            String absoluteFile = fileLocation + File.separator + fileName + ".json";

            initJSON();
            gstr3b_3_1();
            gstr3b_3_2();
            gstr3b_4();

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

    public GSTR_3b_JSON(long f, long t) {
        this.from = f;
        this.to = t;
    }
}

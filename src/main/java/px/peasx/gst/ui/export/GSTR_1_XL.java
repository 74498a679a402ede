/*
 * Exports GSTR-1 sections as separate CSV files, named by appending b2b, b2cl, b2cs, cdnr or hsn
 * plus .csv to a prefix. write() first fetches all five row lists from the R1_* generators into
 * the fields. It then calls one writer method per section, and each turns its list into a header
 * plus string rows. Each row is an Object[] whose index 0 is never exported; columns start at
 * index 1. An exception anywhere stops the remaining steps and is only printed.
 */
package px.peasx.gst.ui.export;

import com.peasx.desktop.utils.files.CSV_Writer;
import com.peasx.desktop.utils.xtra.DateTimes;

import java.util.ArrayList;

import px.peasx.gst.gen.gstr1.R1_B2B;
import px.peasx.gst.gen.gstr1.R1_B2CL;
import px.peasx.gst.gen.gstr1.R1_B2CS;
import px.peasx.gst.gen.gstr1.R1_CDNR;
import px.peasx.gst.gen.gstr1.R1_HSN;

public class GSTR_1_XL {

    // param: file name prefix of the generated CSV files
    public GSTR_1_XL(String fileName) {
        this.fileName = fileName;
    }

    /**
     * All lists are fetched before any file is touched. If a fetch throws, earlier output files
     * are left as they were, because no delFileIfExists call has run yet.
     */
    public void write(long f, long t) {

        try {
            b2bList = new R1_B2B(f, t).getList();
            b2cs = new R1_B2CS(f, t).getList();
            b2cl = new R1_B2CL(f, t).getList();
            cdnr = new R1_CDNR(f, t).getList();
            hsnList = new R1_HSN(f, t).getList();

            B2B();
            B2CL();
            B2CS();
            CDNR();
            HSN();

        } catch (Exception ex) {
            System.out.println("Error: " + ex.toString());
        }

    }

    private void B2B() {

        // The old file is deleted first. Without this, a section that has no rows this run would
        // leave the previous run's file in place.
        CSV_Writer writer = new CSV_Writer(fileName + "b2b.csv");
        writer.delFileIfExists();

        ArrayList<String[]> dataList = new ArrayList<>();

        // An empty list returns after the deletion, so no b2b file exists for that run.
        if (b2bList.isEmpty()) {
            return;
        }
        String[] header = {"GSTIN/UIN of Recipient", "Receiver Name", "Invoice Number", "Invoice date", "Invoice Value",
            "Place Of Supply", "Reverse Charge", "Applicable % of Tax Rate", "Invoice Type", "E-Commerce GSTIN",
            "Rate", "Taxable Value", "Cess Amount"};

        dataList.add(header);

        for (Object[] item : b2bList) {

            // item[1] to item[13] fill the thirteen header columns in order.
            String[] arr = {String.valueOf(item[1]), String.valueOf(item[2]), String.valueOf(item[3]),
                String.valueOf(item[4]), String.valueOf(item[5]), String.valueOf(item[6]), String.valueOf(item[7]),
                String.valueOf(item[8]), String.valueOf(item[9]), String.valueOf(item[10]),
                String.valueOf(item[11]), String.valueOf(item[12]), String.valueOf(item[13])};

            dataList.add(arr);
        }

        writer.write(dataList);

        if (dataList.size() < 2) {
            writer.delFileIfExists();
        }

    }

    private void B2CL() {
        CSV_Writer writer = new CSV_Writer(fileName + "b2cl.csv");
        // Unlike the other sections, B2CL has no early return for an empty list. The header is
        // always written and then removed by the size check below.
        writer.delFileIfExists();

        ArrayList<String[]> dataList = new ArrayList<>();

        String[] header = {"Invoice Number", "Invoice date", "Invoice Value",
            "Place Of Supply", "Applicable % of Tax Rate", "Rate", "Taxable Value", "Cess Amount",
            "E-Commerce GSTIN"
        };
        dataList.add(header);
        for (Object[] item : b2cl) {

            // Items 1 to 9 fill the nine header columns, the place of supply (5) before the
            // applicable % (4) as in the header.
            String[] arr = {String.valueOf(item[1]), String.valueOf(item[2]), String.valueOf(item[3]),
                String.valueOf(item[5]), String.valueOf(item[4]), String.valueOf(item[6]), String.valueOf(item[7]),
                String.valueOf(item[8]), String.valueOf(item[9])
            };

            dataList.add(arr);
        }

        writer.write(dataList);

        // A size below 2 means only the header row was added, so the header-only file just written
        // is deleted again.
        if (dataList.size() < 2) {
            writer.delFileIfExists();
        }

    }

    private void B2CS() {
        CSV_Writer writer = new CSV_Writer(fileName + "b2cs.csv");
        writer.delFileIfExists();

        ArrayList<String[]> dataList = new ArrayList<>();

        if (b2cs.isEmpty()) {
            return;
        }

        String[] header = {"Type", "Place Of Supply",
            "Rate", "Applicable % of Tax Rate", "Taxable Value",
            "Cess Amount", "E-Commerce GSTIN"
        };

        dataList.add(header);
        for (Object[] item : b2cs) {

            // item[1] to item[7] map one to one onto the seven header columns.
            String[] arr = {String.valueOf(item[1]), String.valueOf(item[2]), String.valueOf(item[3]),
                String.valueOf(item[4]), String.valueOf(item[5]), String.valueOf(item[6]), String.valueOf(item[7])
            };

            dataList.add(arr);
        }

        writer.write(dataList);

        if (dataList.size() < 2) {
            writer.delFileIfExists();
        }

    }

    private void CDNR() {

        CSV_Writer writer = new CSV_Writer(fileName + "cdnr.csv");
        writer.delFileIfExists();

        ArrayList<String[]> dataList = new ArrayList<>();

        if (cdnr.isEmpty()) {
            return;
        }

        String[] header = {"GSTIN/UIN of Recipient", "Receiver Name", "Note Number", "Note Date", "Note Type",
            "Place Of Supply", "Reverse Charge", "Note Supply Type", "Note Value",
            "Applicable % of Tax Rate", "Rate", "Taxable Value", "Cess Amount"};

        dataList.add(header);

        for (Object[] item : cdnr) {

            // item[1] to item[13] fill the thirteen note columns in header order.
            String[] arr = {String.valueOf(item[1]), String.valueOf(item[2]), String.valueOf(item[3]),
                String.valueOf(item[4]), String.valueOf(item[5]), String.valueOf(item[6]), String.valueOf(item[7]),
                String.valueOf(item[8]), String.valueOf(item[9]),
                String.valueOf(item[10]), String.valueOf(item[11]), String.valueOf(item[12]), String.valueOf(item[13])};

            dataList.add(arr);
        }

        writer.write(dataList);

        if (dataList.size() < 2) {
            writer.delFileIfExists();
        }

    }

    private void HSN() {
        CSV_Writer writer = new CSV_Writer(fileName + "hsn.csv");
        writer.delFileIfExists();

        ArrayList<String[]> dataList = new ArrayList<>();

        if (hsnList.isEmpty()) {
            return;
        }

        String[] header = {"HSN", "Description", "UQC", "Total Quantity", "Total Value", "Taxable Value",
            "Integrated Tax Amount", "Central Tax Amount", "State/UT Tax Amount", "Cess Amount", "Rate"};
        dataList.add(header);

        for (Object[] item : hsnList) {

            // Commas in the description become spaces, so "Nuts, bolts" is written as "Nuts
            // bolts" and the text carries no comma into the comma-separated row.
            String[] arr = {String.valueOf(item[1]), String.valueOf(item[2]).replace(",", " "), String.valueOf(item[3]),
                String.valueOf(item[4]), String.valueOf(item[5]), String.valueOf(item[6]), String.valueOf(item[7]),
                String.valueOf(item[8]), String.valueOf(item[9]), String.valueOf(item[10]), String.valueOf(item[11])
            };

            dataList.add(arr);
        }

        writer.write(dataList);

        if (dataList.size() < 2) {
            writer.delFileIfExists();
        }

    }

    /**
     * These lists start empty and are replaced in write(). The writer methods read them, so they
     * only see data after the fetch step.
     */
    ArrayList<Object[]> b2bList = new ArrayList<>();
    ArrayList<Object[]> b2cs = new ArrayList<>();
    ArrayList<Object[]> b2cl = new ArrayList<>();
    ArrayList<Object[]> cdnr = new ArrayList<>();
    ArrayList<Object[]> hsnList = new ArrayList<>();

    /**
     * A plain prefix joined directly to the section name: "out/" gives "out/b2b.csv", while "rep"
     * gives "repb2b.csv".
     */
    String fileName;

    DateTimes dTimes = new DateTimes();

}

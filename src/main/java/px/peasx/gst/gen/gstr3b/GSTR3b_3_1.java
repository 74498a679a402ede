/*
 * Builds a six-row table of outward supplies for a date range (rows a to e plus a total) and
 * returns it either as display rows or as a JSON object keyed by supply type. Every getList or
 * getJSON call runs setList. setList resets the rows with prepareList, reloads sales through
 * GSTR1_Loader, fills row a from taxed lines and row c from zero-rate lines, then sums all rows
 * into the total row. Rows b, d and e keep their "" placeholders, which total counts as zero and
 * getJSON sends as 0.
 */
package px.peasx.gst.gen.gstr3b;

import com.peasx.desktop.conf.Application;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import px.peasx.gst.db.GSTR1_Loader;
import px.peasx.gst.model.GSTPos;

public class GSTR3b_3_1 {

	/**
	 * The bounds are only stored here and are passed unchanged to GSTR1_Loader.getSale on every
	 * build, so nothing is queried until getList or getJSON.
	 */
	public GSTR3b_3_1(long f, long t) {
		from = f;
		to = t;
	}

	public List<Object[]> getList() {
		// prepareList assigns a new list on each build, so a list returned by an earlier call
		// keeps its old rows.
		setList();
		return list;
	}

	private void setList() {
		// Order matters: prepareList must come first so both fillers write into fresh rows, and
		// total must come last because it reads the cells they write; row 5 is still "" when total
		// sums it, so it adds nothing to itself.
		prepareList();
		gstList = new GSTR1_Loader().getSale(from, to);
		setOutwardTaxable();
		setNilExempt();
		total();
	}

	public JSONObject getJSON() {
		JSONObject json = new JSONObject();
		try {
			setList();

			JSONObject a = new JSONObject();
			// An empty cell means the row was never filled and is sent as the number 0; filled
			// cells hold a Double and are put as they are.
			a.put("txval", list.get(0)[COL_TAXABLE].toString().isEmpty() ? 0 : list.get(0)[COL_TAXABLE]);
			a.put("iamt", list.get(0)[COL_IGST].toString().isEmpty() ? 0 : list.get(0)[COL_IGST]);
			a.put("camt", list.get(0)[COL_CGST].toString().isEmpty() ? 0 : list.get(0)[COL_CGST]);

			a.put("samt", list.get(0)[COL_SGST].toString().isEmpty() ? 0 : list.get(0)[COL_SGST]);
			a.put("csamt", list.get(0)[COL_CESS].toString().isEmpty() ? 0 : list.get(0)[COL_CESS]);

			JSONObject b = new JSONObject();
			b.put("txval", list.get(1)[COL_TAXABLE].toString().isEmpty() ? 0 : list.get(1)[COL_TAXABLE]);
			b.put("iamt", list.get(1)[COL_IGST].toString().isEmpty() ? 0 : list.get(1)[COL_IGST]);
			b.put("camt", list.get(1)[COL_CGST].toString().isEmpty() ? 0 : list.get(1)[COL_CGST]);
			b.put("samt", list.get(1)[COL_SGST].toString().isEmpty() ? 0 : list.get(1)[COL_SGST]);
			b.put("csamt", list.get(1)[COL_CESS].toString().isEmpty() ? 0 : list.get(1)[COL_CESS]);

			JSONObject c = new JSONObject();
			c.put("txval", list.get(2)[COL_TAXABLE].toString().isEmpty() ? 0 : list.get(2)[COL_TAXABLE]);
			c.put("iamt", list.get(2)[COL_IGST].toString().isEmpty() ? 0 : list.get(2)[COL_IGST]);
			c.put("camt", list.get(2)[COL_CGST].toString().isEmpty() ? 0 : list.get(2)[COL_CGST]);
			c.put("samt", list.get(2)[COL_SGST].toString().isEmpty() ? 0 : list.get(2)[COL_SGST]);
			c.put("csamt", list.get(2)[COL_CESS].toString().isEmpty() ? 0 : list.get(2)[COL_CESS]);

			JSONObject d = new JSONObject();
			d.put("txval", list.get(3)[COL_TAXABLE].toString().isEmpty() ? 0 : list.get(3)[COL_TAXABLE]);
			d.put("iamt", list.get(3)[COL_IGST].toString().isEmpty() ? 0 : list.get(3)[COL_IGST]);
			d.put("camt", list.get(3)[COL_CGST].toString().isEmpty() ? 0 : list.get(3)[COL_CGST]);
			d.put("samt", list.get(3)[COL_SGST].toString().isEmpty() ? 0 : list.get(3)[COL_SGST]);
			d.put("csamt", list.get(3)[COL_CESS].toString().isEmpty() ? 0 : list.get(3)[COL_CESS]);

			JSONObject e = new JSONObject();
			e.put("txval", list.get(4)[COL_TAXABLE].toString().isEmpty() ? 0 : list.get(4)[COL_TAXABLE]);
			e.put("iamt", list.get(4)[COL_IGST].toString().isEmpty() ? 0 : list.get(4)[COL_IGST]);
			e.put("camt", list.get(4)[COL_CGST].toString().isEmpty() ? 0 : list.get(4)[COL_CGST]);
			e.put("samt", list.get(4)[COL_SGST].toString().isEmpty() ? 0 : list.get(4)[COL_SGST]);
			e.put("csamt", list.get(4)[COL_CESS].toString().isEmpty() ? 0 : list.get(4)[COL_CESS]);

			// Rows 0 to 4 map to these keys in order, so reordering prepareList would move amounts
			// under the wrong key.
			json.put("osup_det", a);
			json.put("osup_zero", b);
			json.put("osup_nil_exmp", c);
			json.put("isup_rev", d);
			json.put("osup_nongst", e);

		} catch (Exception ex) {
			// The five sections are put into json only after every row has been read, so any
			// exception, including a failed load, returns an empty object rather than a partial
			// one.
			System.out.println("Error: " + ex.toString());
		}
		return json;
	}

	public double[] getTotal() {
		double taxable = 0.00;
		return new double[] { taxable };
	}

	private void setOutwardTaxable() {
		BigDecimal totalTaxable = BigDecimal.ZERO;
		BigDecimal igst = BigDecimal.ZERO;
		BigDecimal nonIGst = BigDecimal.ZERO;
		BigDecimal cGst = BigDecimal.ZERO;
		BigDecimal sGst = BigDecimal.ZERO;
		BigDecimal cess = BigDecimal.ZERO;
		BigDecimal TWO = new BigDecimal("2");

		// Only lines with a nonzero tax rate count here; zero-rate lines are left to setNilExempt,
		// so each line lands in exactly one of rows a and c.
		for (GSTPos pos : gstList) {
			if (pos.getItaxRate() == 0) {
				continue;
			}
			totalTaxable = totalTaxable.add(new BigDecimal(pos.getItemTotal()));
			cess = cess.add(new BigDecimal(pos.getCessAmount()));
			// inter-state when the party's state differs from the company's, ignoring case
			if (!pos.getState().equalsIgnoreCase(Application.getCompany().getState())) {
				igst = igst.add(new BigDecimal(pos.getItaxAmount()));
			} else {
				nonIGst = nonIGst.add(new BigDecimal(pos.getItaxAmount()));
			}
		}

		// Same-state tax is split from one rounded quotient. For example, 101.01 / 2 = 50.505,
		// which HALF_EVEN rounds to 50.50, so CGST and SGST both show 50.50 and their sum of
		// 101.00 can differ from the pooled tax by 0.01.
		sGst = nonIGst.divide(TWO, 2, RoundingMode.HALF_EVEN);
		cGst = nonIGst.divide(TWO, 2, RoundingMode.HALF_EVEN);

		// These cells become Double, and total later rebuilds BigDecimals from their
		// String.valueOf form, which BigDecimal parses whether it is plain like 1234.5 or exponent
		// style like 1.0E7.
		list.get(0)[COL_TAXABLE] = totalTaxable.doubleValue();
		list.get(0)[COL_IGST] = igst.doubleValue();
		list.get(0)[COL_CGST] = cGst.doubleValue();
		list.get(0)[COL_SGST] = sGst.doubleValue();
		list.get(0)[COL_CESS] = cess.doubleValue();

	}

	private void setNilExempt() {
		BigDecimal totalTaxable = BigDecimal.ZERO;
		BigDecimal igst = BigDecimal.ZERO;
		BigDecimal nonIGst = BigDecimal.ZERO;
		BigDecimal cGst = BigDecimal.ZERO;
		BigDecimal sGst = BigDecimal.ZERO;
		BigDecimal cess = BigDecimal.ZERO;
		BigDecimal TWO = new BigDecimal("2");

		// Unlike setOutwardTaxable, the inter-state choice here uses each line's own "Y" flag
		// instead of comparing state names, and the loop prints every line's rate to standard
		// output.
		for (GSTPos pos : gstList) {
			System.out.println("Tax Rate: " + pos.getItaxRate());
			if (pos.getItaxRate() == 0) {
				totalTaxable = totalTaxable.add(new BigDecimal(pos.getItemTotal()));
				cess = cess.add(new BigDecimal(pos.getCessAmount()));
				if (pos.getIsInterState().equals("Y")) {
					igst = igst.add(new BigDecimal(pos.getItaxAmount()));
				} else {
					nonIGst = nonIGst.add(new BigDecimal(pos.getItaxAmount()));
				}
			}
		}

		// Same rounding as in setOutwardTaxable: both halves come from one quotient, so CGST and
		// SGST of row c are always equal.
		sGst = nonIGst.divide(TWO, 2, RoundingMode.HALF_EVEN);
		cGst = nonIGst.divide(TWO, 2, RoundingMode.HALF_EVEN);

		list.get(2)[COL_TAXABLE] = totalTaxable.doubleValue();
		list.get(2)[COL_IGST] = igst.doubleValue();
		list.get(2)[COL_CGST] = cGst.doubleValue();
		list.get(2)[COL_SGST] = sGst.doubleValue();
		list.get(2)[COL_CESS] = cess.doubleValue();

	}

	private void total() {
		BigDecimal taxable = BigDecimal.ZERO;
		BigDecimal igst = BigDecimal.ZERO;
		BigDecimal cgst = BigDecimal.ZERO;
		BigDecimal sgst = BigDecimal.ZERO;
		BigDecimal cess = BigDecimal.ZERO;

		// Sums the five amount columns of every row, header text aside, by parsing cell strings,
		// with "" counting as 0. Row 5 is included but still empty at this point.
		for (Object[] obj : list) {

			String taxableCell = String.valueOf(obj[COL_TAXABLE]);
			String igstCell = String.valueOf(obj[COL_IGST]);
			String cgstCell = String.valueOf(obj[COL_CGST]);
			String sgstCell = String.valueOf(obj[COL_SGST]);
			String cessCell = String.valueOf(obj[COL_CESS]);

			taxable = taxable.add(new BigDecimal(taxableCell.isEmpty() ? "0" : taxableCell));
			igst = igst.add(new BigDecimal(igstCell.isEmpty() ? "0" : igstCell));
			cgst = cgst.add(new BigDecimal(cgstCell.isEmpty() ? "0" : cgstCell));
			sgst = sgst.add(new BigDecimal(sgstCell.isEmpty() ? "0" : sgstCell));
			cess = cess.add(new BigDecimal(cessCell.isEmpty() ? "0" : cessCell));
		}

		list.get(5)[COL_TAXABLE] = taxable.doubleValue();
		list.get(5)[COL_IGST] = igst.doubleValue();
		list.get(5)[COL_CGST] = cgst.doubleValue();
		list.get(5)[COL_SGST] = sgst.doubleValue();
		list.get(5)[COL_CESS] = cess.doubleValue();

	}

	/**
	 * Rebuilds all six rows on every call, each with a serial, nature text and five "" amount
	 * cells, so repeated builds start from zero instead of adding to earlier results.
	 */
	private void prepareList() {
		Object[] a = new Object[] { "a", "Outward Taxable supplies (other than zero rated, nil rated and exempted)",
				"", "", "", "", "" };
		Object[] b = new Object[] { "b", "Outward Taxable supplies (zero rated)", "", "", "", "", "" };
		Object[] c = new Object[] { "c", "Other Outward Taxable supplies (Nil rated, exempted)", "", "", "", "", "" };
		Object[] d = new Object[] { "d", "Inward supplies (liable to reverse charge)", "", "", "", "", "" };
		Object[] e = new Object[] { "e", "Non-GST Outward supplies", "", "", "", "", "" };
		Object[] total = new Object[] { "", "Total", "", "", "", "", "" };

		list = new ArrayList<>();
		list.add(a);
		list.add(b);
		list.add(c);
		list.add(d);
		list.add(e);
		list.add(total);
	}

	/**
	 * Column indexes into each row array: serial, nature text, then five amounts.
	 */
	final static int COL_SL = 0;
	final static int NATURE = 1;
	final static int COL_TAXABLE = 2;
	final static int COL_IGST = 3;
	final static int COL_CGST = 4;
	final static int COL_SGST = 5;
	final static int COL_CESS = 6;
	/**
	 * Holds the sales loaded by the latest build; each build replaces it.
	 */
	ArrayList<GSTPos> gstList = new ArrayList<>();
	/**
	 * Stays null until the first setList, so reading the field before getList or getJSON gives
	 * null.
	 */
	List<Object[]> list;
	long from, to;

}

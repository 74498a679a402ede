/*
 * Builds a thirteen-row input tax credit table for a date range (sections A to D with sub-rows)
 * and returns it as display rows or as a JSON object. setList rebuilds the rows, allOtherITC fills
 * row A5 from loaded purchases, and netITC writes row C as the sum of rows 1 to 5 minus the sum of
 * rows 6 to 8. Only rows A5 and C receive amounts; every other row keeps its "" cells. getJSON
 * reads rows 1 to 5 into itc_avl and fills the reversal, net, ineligible and interest sections
 * with fixed zeros.
 */
package px.peasx.gst.gen.gstr3b;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.xtra.Decimals;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import px.peasx.gst.db.GSTR3B_Loader;
import px.peasx.gst.model.GSTPos;

public class GSTR3b_4 {

	/**
	 * from and to are passed unchanged to GSTR3B_Loader.getPurchase on each build, so nothing is
	 * loaded until getList or getJSON.
	 */
	public GSTR3b_4(long f, long t) {
		from = f;
		to = t;
	}

	public List<Object[]> getList() {
		// Each call reloads purchases and replaces list, so a list returned earlier is not updated
		// by later calls.
		setList();
		return list;
	}

	public JSONObject getJSON() {
		setList();
		JSONObject json = new JSONObject();

		// NODE - ITC AVAILABLE
		JSONArray itc_avl = new JSONArray();
		JSONObject impg = new JSONObject();

		// The five itc_avl entries read rows 1 to 5 in table order, IMPG through OTH, so
		// reordering prepareList would send amounts under the wrong type.
		impg.put("ty", "IMPG");
		// Rows 1 to 4 are never filled, so their "" cells are sent as 0; row 5 always holds a number.
		impg.put("iamt", String.valueOf(list.get(1)[COL_IGST]).isEmpty() ? 0 : list.get(1)[COL_IGST]);
		impg.put("camt", String.valueOf(list.get(1)[COL_CGST]).isEmpty() ? 0 : list.get(1)[COL_CGST]);
		impg.put("samt", String.valueOf(list.get(1)[COL_SGST]).isEmpty() ? 0 : list.get(1)[COL_SGST]);
		impg.put("csamt", String.valueOf(list.get(1)[COL_CESS]).isEmpty() ? 0 : list.get(1)[COL_CESS]);

		JSONObject imps = new JSONObject();

		imps.put("ty", "IMPS");
		imps.put("iamt", String.valueOf(list.get(2)[COL_IGST]).isEmpty() ? 0 : list.get(2)[COL_IGST]);
		imps.put("camt", String.valueOf(list.get(2)[COL_CGST]).isEmpty() ? 0 : list.get(2)[COL_CGST]);
		imps.put("samt", String.valueOf(list.get(2)[COL_SGST]).isEmpty() ? 0 : list.get(2)[COL_SGST]);
		imps.put("csamt", String.valueOf(list.get(2)[COL_CESS]).isEmpty() ? 0 : list.get(2)[COL_CESS]);

		JSONObject isrc = new JSONObject();

		isrc.put("ty", "ISRC");
		isrc.put("iamt", String.valueOf(list.get(3)[COL_IGST]).isEmpty() ? 0 : list.get(3)[COL_IGST]);
		isrc.put("camt", String.valueOf(list.get(3)[COL_CGST]).isEmpty() ? 0 : list.get(3)[COL_CGST]);
		isrc.put("samt", String.valueOf(list.get(3)[COL_SGST]).isEmpty() ? 0 : list.get(3)[COL_SGST]);
		isrc.put("csamt", String.valueOf(list.get(3)[COL_CESS]).isEmpty() ? 0 : list.get(3)[COL_CESS]);

		JSONObject isd = new JSONObject();

		isd.put("ty", "ISD");
		isd.put("iamt", String.valueOf(list.get(4)[COL_IGST]).isEmpty() ? 0 : list.get(4)[COL_IGST]);
		isd.put("camt", String.valueOf(list.get(4)[COL_CGST]).isEmpty() ? 0 : list.get(4)[COL_CGST]);
		isd.put("samt", String.valueOf(list.get(4)[COL_SGST]).isEmpty() ? 0 : list.get(4)[COL_SGST]);
		isd.put("csamt", String.valueOf(list.get(4)[COL_CESS]).isEmpty() ? 0 : list.get(4)[COL_CESS]);

		JSONObject oth = new JSONObject();

		oth.put("ty", "OTH");
		oth.put("iamt", list.get(5)[COL_IGST]);
		oth.put("camt", list.get(5)[COL_CGST]);
		oth.put("samt", list.get(5)[COL_SGST]);
		oth.put("csamt", list.get(5)[COL_CESS]);

		itc_avl.put(impg);
		itc_avl.put(imps);
		itc_avl.put(isrc);
		itc_avl.put(isd);
		itc_avl.put(oth);

		// ITC REVERSED ------------------------------------------------------------
		JSONArray itc_rev = new JSONArray();

		// The reversal, net, ineligible and interest sections are built from literal zeros, not
		// from list, so row C's computed amounts appear only in getList.
		JSONObject revRul = new JSONObject();
		revRul.put("ty", "RUL");
		revRul.put("iamt", 0);
		revRul.put("camt", 0);
		revRul.put("samt", 0);
		revRul.put("csamt", 0);
		JSONObject revOth = new JSONObject();
		revOth.put("ty", "OTH");
		revOth.put("iamt", 0);
		revOth.put("camt", 0);
		revOth.put("samt", 0);
		revOth.put("csamt", 0);

		itc_rev.put(revRul);
		itc_rev.put(revOth);

		// ITC NET------------------------------------------------------------
		JSONObject itc_net = new JSONObject();
		itc_net.put("iamt", 0);
		itc_net.put("camt", 0);
		itc_net.put("samt", 0);
		itc_net.put("csamt", 0);

		// ITC INELIGIBLE------------------------------------------------------------
		JSONArray itc_inelg = new JSONArray();

		JSONObject inelgRul = new JSONObject();
		inelgRul.put("ty", "RUL");
		inelgRul.put("iamt", 0);
		inelgRul.put("camt", 0);
		inelgRul.put("samt", 0);
		inelgRul.put("csamt", 0);
		JSONObject inelgOth = new JSONObject();
		inelgOth.put("ty", "OTH");
		inelgOth.put("iamt", 0);
		inelgOth.put("camt", 0);
		inelgOth.put("samt", 0);
		inelgOth.put("csamt", 0);

		itc_inelg.put(inelgRul);
		itc_inelg.put(inelgOth);

		// INTR ------------------------------------------------------------

		JSONObject intr_ltfee = new JSONObject();

		JSONObject intr_details = new JSONObject();

		intr_details.put("iamt", 0);
		intr_details.put("camt", 0);
		intr_details.put("samt", 0);
		intr_details.put("csamt", 0);

		// ltfee_details is sent as an empty object with no amount keys.
		JSONObject ltfee_details = new JSONObject();

		intr_ltfee.put("intr_details", intr_details);
		intr_ltfee.put("ltfee_details", ltfee_details);

		json.put("itc_avl", itc_avl);
		json.put("itc_rev", itc_rev);
		json.put("itc_net", itc_net);
		json.put("itc_inelg", itc_inelg);
		json.put("intr_ltfee", intr_ltfee);

		return json;
	}

	/**
	 * allOtherITC must run before netITC, because netITC reads row 5 to compute row 9.
	 */
	private void setList() {
		// prepareList supplies fresh "" cells, so amounts from an earlier build never carry over
		// into rows this build leaves unfilled.
		prepareList();
		allOtherITC();
		netITC();
	}

	/**
	 * Fills row A5 from purchases that carry a GSTIN; purchases with an empty GSTIN are skipped.
	 * Tax of a supplier in another state than the company's, ignoring case, goes to IGST. The rest
	 * is halved into CGST and SGST using one rounded quotient, so both halves are always equal.
	 */
	private void allOtherITC() {

		BigDecimal iGst = BigDecimal.ZERO;
		BigDecimal lGst = BigDecimal.ZERO;
		BigDecimal sGst = BigDecimal.ZERO;
		BigDecimal cGst = BigDecimal.ZERO;
		BigDecimal cess = BigDecimal.ZERO;

		// Purchases are loaded fresh on every build and not kept in a field.
		ArrayList<GSTPos> tList = new GSTR3B_Loader().getPurchase(from, to);
		for (GSTPos pos : tList) {
			if (pos.getGstin().isEmpty()) {
				continue;
			}

			// Cess is added for every purchase with a GSTIN, whichever state it comes from.
			cess = cess.add(new BigDecimal(pos.getCessAmount()));
			if (!pos.getState().equalsIgnoreCase(Application.getCompany().getState())) {
				iGst = iGst.add(new BigDecimal(pos.getItaxAmount()));
			} else {
				lGst = lGst.add(new BigDecimal(pos.getItaxAmount()));
			}
		}

		// Example: 25.05 / 2 = 12.525, which HALF_EVEN rounds to 12.52, so CGST and SGST each show
		// 12.52, and together they show 25.04.
		sGst = lGst.divide(new BigDecimal("2"), 2, RoundingMode.HALF_EVEN);
		cGst = lGst.divide(new BigDecimal("2"), 2, RoundingMode.HALF_EVEN);
		// netITC later rebuilds BigDecimals from the toString of these Decimals.get2 results, so
		// that output must parse as a number or netITC throws NumberFormatException.
		list.get(5)[COL_IGST] = Decimals.get2(iGst);
		list.get(5)[COL_CGST] = Decimals.get2(cGst);
		list.get(5)[COL_SGST] = Decimals.get2(sGst);
		list.get(5)[COL_CESS] = Decimals.get2(cess);
	}

	private void netITC() {

		BigDecimal A_iGst = BigDecimal.ZERO;
		BigDecimal A_sGst = BigDecimal.ZERO;
		BigDecimal A_cGst = BigDecimal.ZERO;
		BigDecimal A_cess = BigDecimal.ZERO;

		// Section A sums rows 1 to 5 and skips row 0, the A header. Empty cells count as zero, so
		// with only A5 filled, A equals A5.
		for (int i = 1; i <= 5; i++) {
			BigDecimal igst = list.get(i)[COL_IGST].toString().isEmpty() ? BigDecimal.ZERO
					: new BigDecimal(list.get(i)[COL_IGST].toString());
			BigDecimal sgst = list.get(i)[COL_SGST].toString().isEmpty() ? BigDecimal.ZERO
					: new BigDecimal(list.get(i)[COL_SGST].toString());
			BigDecimal cgst = list.get(i)[COL_CGST].toString().isEmpty() ? BigDecimal.ZERO
					: new BigDecimal(list.get(i)[COL_CGST].toString());
			BigDecimal cess = list.get(i)[COL_CESS].toString().isEmpty() ? BigDecimal.ZERO
					: new BigDecimal(list.get(i)[COL_CESS].toString());

			A_iGst = A_iGst.add(igst);
			A_sGst = A_sGst.add(sgst);
			A_cGst = A_cGst.add(cgst);
			A_cess = A_cess.add(cess);

		}

		BigDecimal B_iGst = BigDecimal.ZERO;
		BigDecimal B_sGst = BigDecimal.ZERO;
		BigDecimal B_cGst = BigDecimal.ZERO;
		BigDecimal B_cess = BigDecimal.ZERO;

		// Rows 6 to 8 are the B header and its two sub-rows, which all stay "", so B is zero and C
		// equals A. For example, A5 IGST of 300.00 gives C IGST of 300.00.
		for (int i = 6; i <= 8; i++) {
			BigDecimal igst = list.get(i)[COL_IGST].toString().isEmpty() ? BigDecimal.ZERO
					: new BigDecimal(list.get(i)[COL_IGST].toString());
			BigDecimal sgst = list.get(i)[COL_SGST].toString().isEmpty() ? BigDecimal.ZERO
					: new BigDecimal(list.get(i)[COL_SGST].toString());
			BigDecimal cgst = list.get(i)[COL_CGST].toString().isEmpty() ? BigDecimal.ZERO
					: new BigDecimal(list.get(i)[COL_CGST].toString());
			BigDecimal cess = list.get(i)[COL_CESS].toString().isEmpty() ? BigDecimal.ZERO
					: new BigDecimal(list.get(i)[COL_CESS].toString());

			B_iGst = B_iGst.add(igst);
			B_sGst = B_sGst.add(sgst);
			B_cGst = B_cGst.add(cgst);
			B_cess = B_cess.add(cess);

		}

		// A negative difference is kept as it is; nothing here limits C to zero or above.
		BigDecimal C_iGst = A_iGst.subtract(B_iGst);
		BigDecimal C_sGst = A_sGst.subtract(B_sGst);
		BigDecimal C_cGst = A_cGst.subtract(B_cGst);
		BigDecimal C_cess = A_cess.subtract(B_cess);

		// Row 9 is section C; like row 5, its cells hold Decimals.get2 output.
		list.get(9)[COL_IGST] = Decimals.get2(C_iGst);
		list.get(9)[COL_CGST] = Decimals.get2(C_cGst);
		list.get(9)[COL_SGST] = Decimals.get2(C_sGst);
		list.get(9)[COL_CESS] = Decimals.get2(C_cess);

	}

	/**
	 * netITC and getJSON address rows by position: A is 0, A1 to A5 are 1 to 5, B is 6, B1 and B2
	 * are 7 and 8, C is 9, D is 10, and D1 and D2 are 11 and 12. Each row has six cells matching
	 * COL_SL to COL_CESS.
	 */
	private void prepareList() {
		list = new ArrayList<>();
		Object[] A = new Object[] { "A", "ITC Available (Whether in full or part)", "", "", "", "" };
		Object[] A1 = new Object[] { "", "(1) Import of goods", "", "", "", "" };
		Object[] A2 = new Object[] { "", "(2) Import of services", "", "", "", "" };
		Object[] A3 = new Object[] { "", "(3) Inward supplies liable to reverse charge (other than 1 &2 above)", "",
				"", "", "" };
		Object[] A4 = new Object[] { "", "(4) Inward supplies from ISD", "", "", "", "" };
		Object[] A5 = new Object[] { "", "(5) All other ITC", "", "", "", "" };

		Object[] B = new Object[] { "B", "ITC Reversed", "", "", "", "" };
		Object[] B1 = new Object[] { "", "(1) As per Rule 42 and 43 of SGST/CGST rules", "", "", "", "" };
		Object[] B2 = new Object[] { "", "(2) Others", "", "", "", "" };

		Object[] C = new Object[] { "C", "Net ITC Available (A)-(B)", "", "", "", "" };

		Object[] D = new Object[] { "D", "Ineligible ITC", "", "", "", "" };
		Object[] D1 = new Object[] { "", "(1) As per section 17(5) of CGST/SGST Act", "", "", "", "" };
		Object[] D2 = new Object[] { "", "(2) Others", "", "", "", "" };

		list.add(A);
		list.add(A1);
		list.add(A2);
		list.add(A3);
		list.add(A4);
		list.add(A5);

		list.add(B);
		list.add(B1);
		list.add(B2);

		list.add(C);

		list.add(D);
		list.add(D1);
		list.add(D2);

	}

	/**
	 * prepareList replaces this list on each build; the initial empty list is only seen if it is
	 * read before any build.
	 */
	List<Object[]> list = new ArrayList<>();

	long from, to;

	/**
	 * Unlike GSTR3b_3_1, this table has no taxable column, so IGST sits at index 2.
	 */
	final static int COL_SL = 0;
	final static int NATURE = 1;
	final static int COL_IGST = 2;
	final static int COL_CGST = 3;
	final static int COL_SGST = 4;
	final static int COL_CESS = 5;

}

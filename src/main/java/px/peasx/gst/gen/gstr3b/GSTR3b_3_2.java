/*
 * Builds one row for each loaded record that has no GSTIN and whose state differs from the
 * company's, holding place of supply, taxable value and tax. It then turns those rows into a JSON
 * object with three lists of place-of-supply entries. The records come from
 * GSTR3B_Loader.get3B_3_2, and each getList or getJSON call reruns setList, which replaces both
 * list and gstList.
 */
package px.peasx.gst.gen.gstr3b;

import com.peasx.desktop.conf.Application;
import com.peasx.desktop.utils.xtra.Decimals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import px.peasx.gst.db.GSTR3B_Loader;
import px.peasx.gst.model.GSTPos;

public class GSTR3b_3_2 {

	public GSTR3b_3_2(long f, long t) {
		from = f;
		to = t;
	}

	public List<Object[]> getList() {
		setList();
		return list;
	}

	/**
	 * Each of the three passes keeps a row only when its tax cell is non-empty. pos is taken as
	 * the first two characters of the "NN-State" cell, so "07-..." gives "07".
	 */
	public JSONObject getJSON() {
		setList();
		Map map = new HashMap<>();
		List<Map> unrg = new ArrayList<>();
		List<Map> comp = new ArrayList<>();
		List<Map> uinh = new ArrayList<>();

		for (Object[] obj : list) {
			if (!String.valueOf(obj[COL_UNREG_TAX]).isEmpty()) {
				Map listItem = new HashMap<>();
				listItem.put("pos", String.valueOf(obj[COL_POS]).substring(0, 2));
				listItem.put("txval", obj[COL_UNREG_TAXABLE]);
				listItem.put("iamt", obj[COL_UNREG_TAX]);
				unrg.add(listItem);
			}

		}

		for (Object[] obj : list) {
			if (!String.valueOf(obj[COL_COM_TAX]).isEmpty()) {
				Map listItem = new HashMap<>();
				listItem.put("pos", String.valueOf(obj[COL_POS]).substring(0, 2));
				listItem.put("txval", obj[COL_COM_TAXABLE]);
				listItem.put("iamt", obj[COL_COM_TAX]);
				comp.add(listItem);
			}

		}

		for (Object[] obj : list) {
			if (!String.valueOf(obj[COL_UIN_TAX]).isEmpty()) {
				Map listItem = new HashMap<>();
				listItem.put("pos", String.valueOf(obj[COL_POS]).substring(0, 2));
				listItem.put("txval", obj[COL_UIN_TAXABLE]);
				listItem.put("iamt", obj[COL_UIN_TAX]);
				uinh.add(listItem);
			}

		}

		map.put("unreg_details", unrg);
		map.put("comp_details", comp);
		map.put("uin_details", uinh);

		return new JSONObject(map);
	}

	private void setList() {
		// The list is recreated on each build, so rows never pile up across calls.
		list = new ArrayList<>();
		gstList = new GSTR3B_Loader().get3B_3_2(from, to);
		int slNo = 0;

		for (GSTPos gst : gstList) {
			// Comparing lower-cased names treats state names that differ only in case as the same
			// state.
			boolean sameState = Application.getCompany().getState().toLowerCase()
					.equals(gst.getState().toLowerCase());
			System.out.println("is interstate: " + gst.getIsInterState() + " STATE: " + gst.getState());
			// slNo counts every loaded record, including those the filter below drops, so shown
			// serials can jump, for example from 1 to 3.
			slNo++;
			if (gst.getGstin().isEmpty() && !sameState) {
				// %02d pads single-digit state codes, so code 7 becomes "07", the two-character
				// prefix that getJSON's substring(0, 2) relies on.
				list.add(new Object[] { "" + slNo, String.format("%02d", gst.getStateCode()) + "-" + gst.getState(),
						Decimals.get2(gst.getItemTotal()), Decimals.get2(gst.getItaxAmount()), "", "", "", "" });
			}
		}

	}

	ArrayList<GSTPos> gstList = new ArrayList<>();
	List<Object[]> list = new ArrayList<>();

	int COL_ID = 0;
	int COL_POS = 1;
	int COL_UNREG_TAXABLE = 2;
	int COL_UNREG_TAX = 3;
	int COL_COM_TAXABLE = 4;
	int COL_COM_TAX = 5;
	int COL_UIN_TAXABLE = 6;
	int COL_UIN_TAX = 7;

	long from, to;

}

/*
 * Declares an empty class in the db package, with no queries or state.
 */
package px.peasx.gst.db;

public class GSTR1_SummaryLoader {
}

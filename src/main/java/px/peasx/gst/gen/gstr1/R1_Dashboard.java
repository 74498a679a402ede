/*
 * Reports section counts for a period; b2b gives the R1_B2B row count as a one-element string
 * array.
 */
package px.peasx.gst.gen.gstr1;

import java.util.List;

public class R1_Dashboard {
    
    long from, to;
    
    public R1_Dashboard(long f, long t) {
        from = f;
        to = t;
    }
    
    
    public String[] b2b() {
        List<Object[]> list = new R1_B2B(from, to).getList();
        return new String[] {list.size() + ""};
    }
    
}

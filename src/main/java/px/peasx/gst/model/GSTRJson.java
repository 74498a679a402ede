/*
 * Holds a ctin string, empty by default, and an inv list left null, with no accessors.
 */
package px.peasx.gst.model;

import java.util.List;

public class GSTRJson {
    
    String ctin = "";
    List<Object> inv;
    
    public GSTRJson() {}
}

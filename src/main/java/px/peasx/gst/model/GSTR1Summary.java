/*
 * Declares an empty class with no fields, constructors or methods beyond the default constructor.
 */
package px.peasx.gst.model;

public class GSTR1Summary {
}

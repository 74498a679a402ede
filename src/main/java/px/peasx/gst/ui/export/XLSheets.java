/*
 * Integer codes for GSTR-1 sheet kinds, with each amended kind numbered right after its base kind.
 */
package px.peasx.gst.ui.export;

public class XLSheets {

    public interface GSTR1 {

        static final int B2B = 1;
        static final int B2B_A = 2;
        static final int B2CL = 3;
        static final int B2CL_A = 4;
        static final int B2CS = 5;
        static final int B2CS_A = 6;
    }

}

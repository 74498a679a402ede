/* Replacement for the outside library class uiAction.win.WindowOpener: only the members this project calls, written from its callers. */
package uiAction.win;

import java.beans.PropertyVetoException;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class WindowOpener {

    private final JInternalFrame frame;

    public WindowOpener(JInternalFrame frame) {
        this.frame = frame;
    }

    public void OpenDown(JInternalFrame f) {
        JDesktopPane desktop = frame.getDesktopPane();
        desktop.add(f);
        f.setLocation(frame.getX() + 30, frame.getY() + 30);
        f.setVisible(true);
        f.toFront();
        try {
            f.setSelected(true);
        } catch (PropertyVetoException e) {
            // the frame refused selection; it stays open and in front
        }
    }
}

/* Replacement for the outside library class uiAction.win.WinKeysAction: only the members this project calls, written from its callers. */
package uiAction.win;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.AbstractAction;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import org.jdesktop.swingx.JXDatePicker;

public class WinKeysAction {

    private final JInternalFrame frame;

    public WinKeysAction(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setFocusOnTable(JTable table) {
        new WinKeys(frame).setKey(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK, "CTRL_T").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                table.requestFocusInWindow();
                if (table.getRowCount() > 0) {
                    table.changeSelection(0, 0, false, false);
                }
            }
        });
    }

    public void setFocusDuration(JXDatePicker picker) {
        new WinKeys(frame).setKey(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK, "CTRL_D").setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                picker.getEditor().requestFocusInWindow();
            }
        });
    }
}

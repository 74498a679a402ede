/* Replacement for the outside library class uiAction.table.TableKeysAction: only the members this project calls, written from its callers. */
package uiAction.table;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import javax.swing.AbstractAction;
import javax.swing.JTable;

public class TableKeysAction {

    private final JTable table;

    public TableKeysAction(JTable table) {
        this.table = table;
    }

    public void runOnKey(int keyCode, Runnable r) {
        new TableKeys(table).setKey(keyCode, "KEY_" + keyCode).setAction(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                r.run();
            }
        });
    }

    public void onENTER(Runnable r) {
        runOnKey(KeyEvent.VK_ENTER, r);
    }
}

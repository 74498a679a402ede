/* Replacement for the outside library class uiAction.table.TableKeys: only the members this project calls, written from its callers. */
package uiAction.table;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;

public class TableKeys {

    private final JTable table;
    private KeyStroke stroke;
    private String name;

    public TableKeys(JTable table) {
        this.table = table;
    }

    public TableKeys setKey(int keyCode, String name) {
        this.stroke = KeyStroke.getKeyStroke(keyCode, 0);
        this.name = name;
        return this;
    }

    public void setAction(Action action) {
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(stroke, name);
        table.getActionMap().put(name, action);
    }
}

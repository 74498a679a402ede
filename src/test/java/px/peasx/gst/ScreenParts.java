package px.peasx.gst;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;

/** Test helpers: the parts of a screen found by type, and the keys and buttons a user presses. */
public final class ScreenParts {

    private ScreenParts() {
    }

    /** The components of the given type inside root, in layout order. */
    public static <T extends Component> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth first: a component comes before its children, so the order follows the component
        // tree.
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            // A match that is itself a container is searched too, so nested matches are included.
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    /** The texts of the labels inside root, joined by "|". */
    public static String labels(Container root) {
        List<String> texts = new ArrayList<>();
        all(root, JLabel.class).forEach(l -> texts.add(l.getText()));
        return String.join("|", texts);
    }

    public static JButton button(Container root, String text) {
        // The first button with the text wins; none at all throws NoSuchElementException.
        return all(root, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().orElseThrow();
    }

    /** Runs the action that the key is bound to on c while c or a child has the focus. */
    public static void press(JComponent c, int keyCode) {
        // Looks only in the ancestor-of-focus map and for keys without modifiers; an unbound key
        // gives no action and a NullPointerException.
        Object name = c.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(keyCode, 0));
        c.getActionMap().get(name).actionPerformed(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, ""));
    }

    /** The rows under the header of an exported sheet, each as its cells by header title. */
    public static List<Map<String, String>> xls(Path file) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(file.toFile()))) {
            // Row 0 holds the titles; every cell is read as a string, so a numeric cell throws
            // IllegalStateException.
            Row head = book.getSheetAt(0).getRow(0);
            for (Row row : book.getSheetAt(0)) {
                Map<String, String> cells = new LinkedHashMap<>();
                // Cells are keyed by their column's title; cells absent from the row are left out.
                row.forEach(c -> cells.put(head.getCell(c.getColumnIndex()).getStringCellValue(),
                        c.getStringCellValue()));
                rows.add(cells);
            }
        }
        // The header row was read as a row too and is dropped here; a sheet with no rows makes
        // subList throw.
        return rows.subList(1, rows.size());
    }
}

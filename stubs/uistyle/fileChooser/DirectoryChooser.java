/* Replacement for the outside library class uistyle.fileChooser.DirectoryChooser: only the members this project calls, written from its callers. */
package uistyle.fileChooser;

import java.io.File;
import javax.swing.JFileChooser;

public class DirectoryChooser extends JFileChooser {

    public DirectoryChooser(File start) {
        super(start);
        setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    }
}

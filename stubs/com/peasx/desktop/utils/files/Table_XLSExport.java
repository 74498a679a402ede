/* Replacement for the outside library class com.peasx.desktop.utils.files.Table_XLSExport: only the members this project calls, written from its callers. */
package com.peasx.desktop.utils.files;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;
import java.io.UncheckedIOException;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import uistyle.fileChooser.DirectoryChooser;

public class Table_XLSExport extends JInternalFrame {

    public Table_XLSExport(JTable table, String[] names, int[] columns) {
        super("Export to Excel", false, true);
        JTextField dirField = new JTextField(System.getProperty("user.home"), 25);
        JTextField nameField = new JTextField("GST_Summary", 25);
        JButton browse = new JButton("...");
        JButton export = new JButton("EXPORT");
        JLabel status = new JLabel(" ");

        browse.addActionListener(e -> {
            DirectoryChooser dc = new DirectoryChooser(new File(dirField.getText()));
            if (dc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                dirField.setText(dc.getSelectedFile().getPath());
            }
        });
        export.addActionListener(e -> {
            String path = Table_To_Excel.xlsPath(new File(dirField.getText(), nameField.getText()).getPath());
            try {
                new Table_To_Excel().setColumnNames(names).setColumns(columns).setFileName(path).setTable(table).export();
                status.setText("Written: " + path);
            } catch (UncheckedIOException ex) {
                status.setText("Not written: " + ex.getCause().getMessage());
            }
        });

        JPanel dirRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        dirRow.add(new JLabel("Directory"));
        dirRow.add(dirField);
        dirRow.add(browse);
        JPanel nameRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        nameRow.add(new JLabel("File name"));
        nameRow.add(nameField);
        nameRow.add(export);
        JPanel statusRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        statusRow.add(status);

        JPanel form = new JPanel(new GridLayout(0, 1));
        form.add(dirRow);
        form.add(nameRow);
        form.add(statusRow);
        setContentPane(form);
        pack();
    }
}

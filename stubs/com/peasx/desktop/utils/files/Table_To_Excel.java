/* Replacement for the outside library class com.peasx.desktop.utils.files.Table_To_Excel: only the members this project calls, written from its callers. */
package com.peasx.desktop.utils.files;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import javax.swing.JTable;
import javax.swing.table.TableModel;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class Table_To_Excel {

    private String[] columnNames;
    private int[] columns;
    private String fileName;
    private JTable table;

    public Table_To_Excel setColumnNames(String[] columnNames) {
        this.columnNames = columnNames;
        return this;
    }

    public Table_To_Excel setColumns(int[] columns) {
        this.columns = columns;
        return this;
    }

    public Table_To_Excel setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public Table_To_Excel setTable(JTable table) {
        this.table = table;
        return this;
    }

    public void export() {
        TableModel model = table.getModel();
        try (HSSFWorkbook book = new HSSFWorkbook(); OutputStream out = new FileOutputStream(xlsPath(fileName))) {
            Sheet sheet = book.createSheet();
            Row head = sheet.createRow(0);
            for (int i = 0; i < columnNames.length; i++) {
                head.createCell(i).setCellValue(columnNames[i]);
            }
            for (int r = 0; r < model.getRowCount(); r++) {
                Row row = sheet.createRow(r + 1);
                for (int i = 0; i < columns.length; i++) {
                    int col = columns[i];
                    Object value = col >= 0 && col < model.getColumnCount() ? model.getValueAt(r, col) : null;
                    row.createCell(i).setCellValue(value == null ? "" : value.toString());
                }
            }
            book.write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String xlsPath(String name) {
        return name.toLowerCase().endsWith(".xls") ? name : name + ".xls";
    }
}

/* Replacement for the outside library class com.peasx.desktop.utils.files.CSV_Writer: only the members this project calls, written from its callers. */
package com.peasx.desktop.utils.files;

import java.io.File;
import java.util.ArrayList;

public class CSV_Writer {

    private final String file;

    public CSV_Writer(String file) {
        this.file = file;
    }

    public void delFileIfExists() {
        new File(file).delete();
    }

    public void write(ArrayList<String[]> rows) {
        StringBuilder text = new StringBuilder();
        for (String[] row : rows) {
            for (int i = 0; i < row.length; i++) {
                if (i > 0) {
                    text.append(',');
                }
                text.append(field(row[i]));
            }
            text.append('\n');
        }
        new FileRW(file).write(text.toString());
    }

    private String field(String value) {
        if (value.contains(",") || value.contains("\"") || value.contains("\n") || value.contains("\r")) {
            return "\"" + value.replace("\"", "\"\"") + "\"";
        }
        return value;
    }
}

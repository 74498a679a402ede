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
            text.append(String.join(",", row)).append('\n');
        }
        new FileRW(file).write(text.toString());
    }
}

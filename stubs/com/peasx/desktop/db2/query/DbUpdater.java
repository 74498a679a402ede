/* Replacement for the outside library class com.peasx.desktop.db2.query.DbUpdater: only the members
 * this project calls, written from its callers. Runs one statement over the connection DbList uses. */
package com.peasx.desktop.db2.query;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DbUpdater {

    private final List<Object> params = new ArrayList<>();
    private String query;

    public DbUpdater setQuery(String query) {
        this.query = query;
        return this;
    }

    public DbUpdater bindParam(Object param) {
        params.add(param);
        return this;
    }

    public void execute() {
        try (Connection con = DbList.connect(); PreparedStatement ps = DbList.prepare(con, query, params)) {
            ps.execute();
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        }
    }
}

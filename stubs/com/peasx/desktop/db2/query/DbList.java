/* Replacement for the outside library class com.peasx.desktop.db2.query.DbList: only the members
 * this project calls, written from its callers. Runs a query over JDBC and hands each result column
 * to the bean setters annotated with its name. */
package com.peasx.desktop.db2.query;

import com.peasx.desktop.db2.schema.Column;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DbList<T> {

    /** The system property that gives the JDBC URL of the database. */
    public static final String DB_URL = "gst.db.url";

    private final Class<T> type;
    private final List<Object> params = new ArrayList<>();
    private String query;

    public DbList(Class<T> type) {
        this.type = type;
    }

    public DbList<T> setQuery(String query) {
        this.query = query;
        return this;
    }

    public DbList<T> bindParam(Object param) {
        params.add(param);
        return this;
    }

    public ArrayList<T> getAll() {
        ArrayList<T> list = new ArrayList<>();
        try (Connection con = connect(); PreparedStatement ps = prepare(con, query, params);
                ResultSet rs = ps.executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            while (rs.next()) {
                T bean = type.getDeclaredConstructor().newInstance();
                for (int c = 1; c <= meta.getColumnCount(); c++) {
                    set(bean, meta.getColumnLabel(c), rs.getObject(c));
                }
                list.add(bean);
            }
        } catch (SQLException | ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        return list;
    }

    static Connection connect() throws SQLException {
        return DriverManager.getConnection(System.getProperty(DB_URL, "jdbc:h2:~/peasx-gst/gst"));
    }

    static PreparedStatement prepare(Connection con, String query, List<Object> params) throws SQLException {
        PreparedStatement ps = con.prepareStatement(query);
        for (int i = 0; i < params.size(); i++) {
            ps.setObject(i + 1, params.get(i));
        }
        return ps;
    }

    private void set(T bean, String column, Object value) throws ReflectiveOperationException {
        if (value == null) {
            return;
        }
        for (Method m : type.getMethods()) {
            Column col = m.getAnnotation(Column.class);
            if (col != null && col.name().equalsIgnoreCase(column) && m.getParameterCount() == 1) {
                Object arg = convert(value, m.getParameterTypes()[0]);
                if (arg != null) {
                    m.invoke(bean, arg);
                }
            }
        }
    }

    /** Converts to the setter's type; null when the value does not convert. */
    private static Object convert(Object value, Class<?> to) {
        if (to == String.class) {
            return value.toString();
        }
        BigDecimal number;
        try {
            number = new BigDecimal(value.toString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
        if (to == long.class) {
            return number.longValue();
        }
        if (to == int.class) {
            return number.intValue();
        }
        return to == double.class ? number.doubleValue() : null;
    }
}

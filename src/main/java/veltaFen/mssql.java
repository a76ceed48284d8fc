package veltaFen;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JTable;

public class mssql {
    /**
     * Opens a connection to database DatabaseName on Microsoft SQL Server ServerName (host, or
     * host:port). The connection is not encrypted.
     */
    public static Connection CONN(String ServerName, String User, String Pass, String DatabaseName) throws SQLException {
        return DriverManager.getConnection("jdbc:sqlserver://" + ServerName + ";databaseName=" + DatabaseName
                + ";encrypt=false", User, Pass);
    }

    /**
     * Runs Query and returns its rows in a table headed by the result's column labels.
     */
    public static JTable SqlTable(Connection connect, String Query) throws SQLException {
        ResultSet rs = connect.createStatement().executeQuery(Query);
        ResultSetMetaData meta = rs.getMetaData();
        Vector<String> columns = new Vector<String>();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
            // Labels are used, so an AS alias heads the column in place of the underlying name.
            columns.add(meta.getColumnLabel(i));
        }
        Vector<Vector<Object>> rows = new Vector<Vector<Object>>();
        // A query with no rows still gives a table with its column headers.
        while (rs.next()) {
            Vector<Object> row = new Vector<Object>();
            // JDBC columns are numbered from 1.
            for (int i = 1; i <= columns.size(); i++) {
                row.add(rs.getObject(i));
            }
            rows.add(row);
        }
        // The cells of this table stay editable, but edits change only the table, never the
        // database.
        return new JTable(rows, columns);
    }
}

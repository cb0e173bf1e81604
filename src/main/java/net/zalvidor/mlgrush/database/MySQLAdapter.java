/*
 * Wraps one JDBC connection to a MySQL database, opened in the constructor and kept until
 * disconnect. Errors never leave this class: they are printed to standard error. When opening
 * fails the connection stays null, and then executeQuery returns null and executeUpdate returns
 * false. Callers such as StatsManager pass complete SQL strings, so any escaping of values happens
 * before the strings reach here.
 */
package net.zalvidor.mlgrush.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MySQLAdapter {

    private Connection connection = null;

    public MySQLAdapter(String host, int port, String user, String password, String database) {
        try {
            // A missing driver class is only reported; the connection attempt below still runs and
            // can succeed if the driver registers itself.
            Class.forName("com.mysql.jdbc.Driver").newInstance();
        } catch (Exception exception) {
            System.err.println("[MySQL] Error: JDBC is missing");
        }
        try {
            // The URL options ask the driver to reconnect after a dropped link and to exchange
            // text as UTF-8.
            connection = DriverManager.getConnection("jdbc:mysql://" + host.trim() + ":" + port + "/" + database.trim() + "?autoReconnect=true&useUnicode=yes&characterEncoding=UTF-8", user, password);
        } catch (SQLException exception) {
            System.err.print("[MySQL] Error: Could not connect to database (" + exception.toString() + ")");
        }
    }

    /**
     * Returns null when not connected or when the query fails. The statement is not closed here,
     * because closing it would also close the returned ResultSet; it closes with that ResultSet,
     * or at once when the query fails.
     */
    public ResultSet executeQuery(String query) {
        ResultSet result = null;
        if (connection != null) {
            try {
                PreparedStatement statement = this.connection.prepareStatement(query);
                statement.closeOnCompletion();
                try {
                    result = statement.executeQuery();
                } finally {
                    if (result == null) statement.close();
                }
            } catch (SQLException exception) {
                System.err.println("[MySQL] Error: Cloud not execute query, " + exception.toString() + " (" + query + ")");
            }
        } else {
            System.err.println("[MySQL] Error: Could not execute query, not connected to database");
        }
        return result;
    }

    public boolean executeUpdate(String query) {
        boolean success = false;
        if (connection != null) {
            try (PreparedStatement statement = this.connection.prepareStatement(query)) {
                // execute returns true only when the first result is a ResultSet, so for CREATE or
                // INSERT statements this is false even when they succeed.
                success = statement.execute();
            } catch (Exception exception) {
                System.err.println("[MySQL] Error: Cloud not execute query, " + exception.toString() + " (" + query + ")");
            }
        } else {
            System.err.println("[MySQL] Error: Could not execute query, not connected to database");
        }
        return success;
    }

    public Connection getConnection() {
        return connection;
    }

    public boolean isConnected() {
        return connection != null;
    }

    public void disconnect() {
        if (connection != null) {
            try {
                connection.close();
            } catch (Exception exception) {
            }
        }
        // Cleared even when close throws, so isConnected reports false afterwards and later
        // queries are refused with a message.
        connection = null;
    }
}

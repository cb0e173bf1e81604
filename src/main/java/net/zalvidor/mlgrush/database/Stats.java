/*
 * Holds the MySQL settings and the single StatsManager for MLGRushStats, reached through a static
 * instance. The settings are copied from MLGRush's config storage when an object is created, so
 * MLGRush.getInstance() must already return its instance at that point. A caller creates the
 * object, registers it with setStatsInstance and then calls connect, which opens a MySQLAdapter
 * and builds the manager. isConnected and disconnect read the static instance, so they throw a
 * null pointer exception before registration.
 */
package net.zalvidor.mlgrush.database;

import java.sql.Connection;
import java.sql.SQLException;

import net.zalvidor.mlgrush.MLGRush;

public class Stats {

    private static Stats instance;
    private String host = MLGRush.getInstance().getConfigStorage().getMysqlHost();
    private int port = MLGRush.getInstance().getConfigStorage().getMysqlPort();
    private String database = MLGRush.getInstance().getConfigStorage().getMysqlDatabase();
    private String username = MLGRush.getInstance().getConfigStorage().getMysqlUsername();
    private String password = MLGRush.getInstance().getConfigStorage().getMysqlPassword();
    private Connection connection;
    private MySQLAdapter mySQLAdapter;

    private StatsManager<MLGRushStats> manager;

    public void connect() {

        // Builds anything only while no connection exists; if the adapter could not connect, the
        // connection stays null and a later call tries again.
        if (!isConnected()) {
            this.mySQLAdapter = new MySQLAdapter(this.host, this.port, this.username, this.password, this.database);
            this.connection = this.mySQLAdapter.getConnection();

            // The manager's constructor sends CREATE TABLE IF NOT EXISTS for the annotated fields,
            // so the table exists before any stats are read.
            this.manager = new StatsManager<>(this.mySQLAdapter, "MLGRushStats", MLGRushStats.class);
        }
    }

    public void disconnect() {
        if (isConnected()) {

            try {

                instance.connection.close();
                System.out.println("[MySQL] Die Verbindung wurde geschlossen!");

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This reads the static instance's connection field, which connect takes from the adapter, so
     * setStatsInstance must have been called before.
     */
    public boolean isConnected() {
        return instance.connection != null;
    }


    private static Connection getConnection() {
        return instance.connection;
    }

    public StatsManager<MLGRushStats> getStatsManager() {
        return manager;
    }

    public String getHost() {
        return host;
    }

    /**
     * Setters only change the stored values; the new values are used when connect next builds an
     * adapter.
     */
    public void setHost(String host) {
        this.host = host;
    }

    public String getDatabase() {
        return database;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public static Stats getInstance() {
        return instance;
    }

    public MySQLAdapter getMySQLAdapter() {
        return mySQLAdapter;
    }

    public static void setStatsInstance(Stats instance) {
        Stats.instance = instance;
    }
}

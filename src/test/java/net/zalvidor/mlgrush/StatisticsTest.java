/*
 * Runs rounds with statistics on and checks what the database keeps, what the sidebar shows after
 * a restart, the fall event other plugins receive and the shutdown. It also tests StatsManager and
 * MySQLAdapter on their own. Every test starts from a dropped MLGRushStats table.
 */
package net.zalvidor.mlgrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.zalvidor.mlgrush.database.MLGRushStats;
import net.zalvidor.mlgrush.database.MySQLAdapter;
import net.zalvidor.mlgrush.database.Stats;
import net.zalvidor.mlgrush.database.StatsContent;
import net.zalvidor.mlgrush.database.StatsManager;
import net.zalvidor.mlgrush.events.PlayerFallTeleportEvent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs against the MariaDB that .ci/run starts: database mlgrush_test, user and password mlgrush.
 */
public class StatisticsTest {

    /**
     * These lines turn the database on, pick the test database and end the game after one bed
     * break.
     */
    private static final String[] MYSQL = {"Enabled: true", "Database: mlgrush_test", "MaxRounds: 1"};

    @Before
    public void emptyDatabase() throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/mlgrush_test", "mlgrush", "mlgrush")) {
            // IF EXISTS keeps the drop from failing when no earlier run created the table.
            connection.createStatement().execute("DROP TABLE IF EXISTS MLGRushStats");
        }
    }

    @Test
    public void roundIsCountedSavedAndShownAfterARestart() throws Exception {
        // A falls below the death height once before B breaks A's bed. That gives A one death and
        // B one kill, and 400 ticks cover the ending up to the kick.
        TestServer.start(TestServer.MAP, MYSQL).saw("MLGRush wurde erfolgreich mit der MySQL Datenbank verbunden.").play()
                .run("move A 10 40 0").tick(2).run("break B 8 65 0").tick(400).saw("[A] •● MLGRush│ Du hast verloren...", "[A kicked]");

        TestServer after = TestServer.restart().run("join A", "join B");
        // The ranks load on the plug-in's executor, so the test waits until B shows rank 1 and A
        // rank 2.
        TestServer.await(() -> after.board("A").contains("#2") && after.board("B").contains("#1"));
        after.boardHas("B", "Wins\n➜ 1\n  \n•● Looses\n➜ 0").boardHas("A", "Wins\n➜ 0\n  \n•● Looses\n➜ 1");
        // The deaths and kills read here were saved by the previous server run before the restart.
        MLGRushStats stats = Stats.getInstance().getStatsManager().getNoCached(after.player("A").getUniqueId().toString());
        assertEquals(1, (int) stats.getDeaths());
        assertEquals(0, (int) stats.getKills());
        assertEquals(1, (int) Stats.getInstance().getStatsManager().getNoCached(after.player("B").getUniqueId().toString()).getKills());
    }

    @Test
    public void otherPluginsHearFallsAndReadStats() throws Exception {
        TestServer test = TestServer.start(TestServer.MAP, MYSQL).play();
        List<String> falls = new ArrayList<>();
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onFall(PlayerFallTeleportEvent event) {
                falls.add(event.getPlayer().getName() + " > " + event.getEnemy().getName());
            }
        }, MLGRush.getInstance());
        // B falls at x -10 below height 50. The event names B as the fallen player and A as the
        // enemy.
        test.run("move B -10 40 0").tick(2);
        assertEquals(Collections.singletonList("B > A"), falls);
        // B's death is already counted in the stats that get() returns, while the round is still
        // running.
        assertEquals(1, (int) Stats.getInstance().getStatsManager().get(test.player("B").getUniqueId().toString()).getDeaths());
    }

    @Test
    public void stopResetsBlocksAndClosesTheConnection() throws Exception {
        // stop turns the placed sandstone back to air and closes the database connection.
        TestServer test = TestServer.start(TestServer.MAP, MYSQL).play().run("place A 1 65 0 SANDSTONE", "stop").saw("Die Verbindung wurde geschlossen!");
        assertEquals(Material.AIR, test.block(1, 65, 0));
        assertTrue(Stats.getInstance().getMySQLAdapter().getConnection().isClosed());
    }

    @Test
    public void statsManagerUpsertsRanksWithTiesAndEscapesKeys() throws Exception {
        TestServer.start(null, MYSQL);
        StatsManager<MLGRushStats> manager = Stats.getInstance().getStatsManager();
        MLGRushStats quoted = manager.get("it's");
        quoted.addWin();
        manager.saveStats(quoted);
        quoted.addWin();
        // The second save of the same key updates its row, so it holds 2 wins. The quote in the
        // key causes no error.
        manager.saveStats(quoted);
        assertEquals(2, (int) manager.getNoCached("it's").getWins());
        MLGRushStats tied = manager.get("tied");
        tied.addWin();
        tied.addWin();
        manager.saveStats(tied);
        manager.saveStats(manager.get("none"));
        assertEquals(1, (int) manager.getRanking("it's"));
        assertEquals(1, (int) manager.getRanking("tied"));
        // Ties share a rank: 'it's' and 'tied' both have 2 wins and rank 1, so 'none', with 0
        // wins, is ranked 3 and not 2.
        assertEquals(3, (int) manager.getRanking("none"));
        try {
            // A class with no key field is refused in the constructor.
            new StatsManager<>(Stats.getInstance().getMySQLAdapter(), "NoKey", NoKey.class);
            fail();
        } catch (IllegalArgumentException expected) {
            assertEquals("No key is set", expected.getMessage());
        }
    }

    @Test
    public void adapterWithoutConnectionAnswersNothing() {
        // The connection fails here, so isConnected is false, the query gives null and the update
        // gives false.
        MySQLAdapter adapter = new MySQLAdapter("127.0.0.1", 1, "mlgrush", "mlgrush", "mlgrush_test");
        assertFalse(adapter.isConnected());
        assertNull(adapter.executeQuery("SELECT 1"));
        assertFalse(adapter.executeUpdate("SELECT 1"));
    }

    /**
     * Has one stats field but no key field, so StatsManager rejects it.
     */
    static class NoKey {
        @StatsContent(mysqlType = "INT")
        private Integer wins = 0;
    }
}

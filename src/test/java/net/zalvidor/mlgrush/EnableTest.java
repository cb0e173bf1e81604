/*
 * Starts servers through the test harness. The first test checks the start-up console lines, the
 * lobby MOTD and the world rules, which are applied once 60 ticks have passed. The second shows
 * that an unknown Lobby value in the config leaves the server's own MOTD.
 */
package net.zalvidor.mlgrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.junit.Test;

public class EnableTest {

    @Test
    public void firstStartWritesConfigLoadsMapsAndCalmsTheWorlds() throws Exception {
        TestServer test = TestServer.start(TestServer.MAP);
        assertTrue(new File("plugins/MLGRush/config.yml").isFile());
        test.saw("Produkt: MLGRush", "Entwickler: ExampleDev", "Version: 1.0", "Aktuellste Version: Ja", "Loaded new map... | Arena",
                "Die Map Arena wurde als RandomMap ausgewählt!", "Die Datenbank wurde nicht aktiviert...", "Es wird ohne Statistiken gespielt!");
        test.notSaw("LobbySpawn").run("ping").saw("MLGRush | Lobby");
        CraftWorld world = test.server.getWorld("world");
        // After 59 ticks the time is still 0. The rules and the time of 8000 appear only with the
        // 60th tick.
        test.tick(59);
        assertEquals(0, world.getTime());
        test.tick(1);
        assertEquals("false", world.getGameRuleValue("doDaylightCycle"));
        assertEquals("false", world.getGameRuleValue("doMobSpawning"));
        assertEquals(8000, world.getTime());
    }

    @Test
    public void unknownMotdLeavesTheServersOwn() throws Exception {
        TestServer.start(null, "Lobby: unknown").run("ping").saw("A Minecraft Server");
    }
}

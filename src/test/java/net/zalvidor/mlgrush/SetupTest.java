/*
 * Tests the /setup command. Only operators may use it, and setlobby saves the lobby spawn to
 * locations.yml. The addmap wizard is driven through chat, moves and block breaks, and the map it
 * saves loads again after a restart. The wizard asks for the map name, the death height, the team
 * 1 spawn, the team 2 spawn, the four bed halves and then the two border corners, in that order.
 */
package net.zalvidor.mlgrush;

import static org.junit.Assert.assertEquals;

import java.io.File;

import net.zalvidor.mlgrush.objects.MapInfo;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class SetupTest {

    private static final File LOCATIONS = new File("plugins/MLGRush/locations.yml");

    @Test
    public void setupNeedsAdminShowsUsageAndSavesTheLobby() throws Exception {
        TestServer test = TestServer.start(null).run("join Admin", "chat Admin /setup setlobby");
        // Without op, /setup is answered as an unknown command.
        test.saw("[Admin] Unknown command. Type \"/help\" for help.");
        test.run("op Admin", "chat Admin /setup", "chat Admin /setup set lobby");
        // Both the bare command and the misspelled 'set lobby' print the usage, so the text
        // appears twice and the split gives three parts.
        assertEquals(3, test.out().split("LobbySpawn setzen").length);
        // move takes x y z yaw pitch, and the saved yaw of 45 shows that the facing is stored
        // along with the position.
        test.run("move Admin 3.5 70 -2.5 45 10", "chat Admin /setup setlobby").saw("Der Spawn wurde an deiner aktuellen Position gesetzt!");
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(LOCATIONS);
        assertEquals(3.5, saved.getDouble("Lobby.X"), 0);
        assertEquals(45, saved.getDouble("Lobby.Yaw"), 0);
    }

    @Test
    public void addMapWizardSavesTheMapWhichLoadsAfterARestart() throws Exception {
        // The bed at 8 65 0 is set first so the wizard's break has a bed to mark. y 50.7 becomes
        // death height 50.
        TestServer test = TestServer.start(null).run("setblock 8 65 0 BED_BLOCK", "join Admin", "op Admin", "chat Admin /setup addmap",
                "chat Admin Arena", "move Admin 0 50.7 0", "chat Admin finish", "move Admin 10.5 65 0.5 90 0", "chat Admin finish",
                "move Admin -10.5 65 0.5 -90 0", "chat Admin finish", "break Admin 8 65 0", "break Admin 7 65 0", "break Admin -8 65 0",
                "break Admin -7 65 0", "move Admin 20 80 10 45 5", "chat Admin finish", "move Admin -20 40 -10", "chat Admin finish");
        test.saw("Die Todeshöhe wurde auf 50 gesetzt!");
        // Breaking a bed half during the wizard only records it and leaves the block in place.
        assertEquals(Material.BED_BLOCK, test.block(8, 65, 0));
        MapInfo map = MapInfo.getSelectedMap();
        assertEquals("Arena", map.getMapName());
        // The kick comes one tick after the last finish.
        test.tick(1).saw("[Admin kicked] •● MLGRush│ Die Einrichtung wurde abgeschlossen!");
        // The map is written by work on the plug-in's executor, so the test waits until the name
        // shows up in the file.
        TestServer.await(() -> YamlConfiguration.loadConfiguration(LOCATIONS).getStringList("Maps").contains("Arena"));

        TestServer.restart().saw("Loaded new map... | Arena");
        MapInfo loaded = MapInfo.getSelectedMap();
        assertEquals("10.5 65.0 0.5 90.0 0.0", place(loaded.getSpawnTeam1()));
        assertEquals(place(map.getSpawnTeam2()), place(loaded.getSpawnTeam2()));
        assertEquals("-7.0 65.0 0.0 0.0 0.0", place(loaded.getBedTeam2Down()));
        assertEquals(50, loaded.getDeathHigh());
        // Border corners keep their place but not the way the admin faced.
        assertEquals("20.0 80.0 10.0 45.0 5.0", place(map.getBorder1()));
        assertEquals("20.0 80.0 10.0 0.0 0.0", place(loaded.getBorder1()));
    }

    @Test
    public void wizardTakesTheFirstWordLetsOtherChatPassAndCancels() throws Exception {
        TestServer test = TestServer.start(null).run("join Admin", "op Admin", "chat Admin /setup addmap", "chat Admin Big Map",
                "chat Admin hallo", "chat Admin /setup", "chat Admin finish");
        // Only the first word of 'Big Map' becomes the name, and that chat line is not broadcast.
        // Later chat such as 'hallo' passes through, /setup still shows the usage, and finish
        // without a move takes the current height of 64.
        test.saw("Der Mapname lautet nun: Big", "Admin » hallo", "LobbySpawn setzen", "Die Todeshöhe wurde auf 64 gesetzt!").notSaw("Admin » Big");
        // CANCEL ends the wizard, after which 'finish' is ordinary chat.
        test.clear().run("chat Admin CANCEL", "chat Admin finish").saw("Du hast das Setup abgebrochen!", "Admin » finish");
    }

    /**
     * Writes the position and facing as one string, so a failing assertion shows all five values.
     */
    private static String place(Location location) {
        return location.getX() + " " + location.getY() + " " + location.getZ() + " " + location.getYaw() + " " + location.getPitch();
    }
}

package net.zalvidor.mlgrush;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import net.zalvidor.mlgrush.objects.MapInfo;
import net.zalvidor.mlgrush.setup.SetupCommand;
import net.zalvidor.mlgrush.utils.MapLoader;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;

/**
 * Starts the stand-in server in-process, with the plug-in loaded from plugin.yml as the server
 * loads it, drives it with console lines and reads what the console and the players see.
 */
public class TestServer {

    /**
     * Map "Arena": team 1 spawn at x 10.5 with its bed at x 8 and 7, team 2 mirrored, border box
     * from 20 80 10 to -20 40 -10, death height 50; lobby at 1.5 64 1.5.
     */
    public static final String MAP = "Maps: [Arena]\nLobby: {X: 1.5, Y: 64, Z: 1.5, Yaw: 0, Pitch: 0, World: world}\nArena:\n"
            + "  SpawnTeam1: {X: 10.5, Y: 65, Z: 0.5, Yaw: 90, Pitch: 0, World: world}\n"
            + "  SpawnTeam2: {X: -10.5, Y: 65, Z: 0.5, Yaw: -90, Pitch: 0, World: world}\n"
            + "  BedOne: {Up: {X: 8, Y: 65, Z: 0, World: world}, Down: {X: 7, Y: 65, Z: 0, World: world}}\n"
            + "  BedTwo: {Up: {X: -8, Y: 65, Z: 0, World: world}, Down: {X: -7, Y: 65, Z: 0, World: world}}\n"
            + "  Border: {1: {X: 20, Y: 80, Z: 10, World: world}, 2: {X: -20, Y: 40, Z: -10, World: world}}\n"
            + "  DeathHigh: 50\n";
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    private static TestServer running;

    static {
        try {
            System.setOut(new PrintStream(OUTPUT, true, "UTF-8"));
        } catch (UnsupportedEncodingException exception) {
            throw new IllegalStateException(exception);
        }
        if (System.getProperty("mlgrush.updateUrl") == null)
            System.setProperty("mlgrush.updateUrl", new File("../../stubs/update-log.txt").toURI().toString());
    }

    public final CraftServer server;

    private TestServer() throws Exception {
        // What a new JVM would start with.
        MapInfo.getMapInfoList().clear();
        MapInfo.selectedMap = null;
        SetupCommand.SETUP_MAP.clear();
        new MapLoader().setSpawnLocation(null);
        server = new CraftServer();
        server.loadPlugin(TestServer.class.getClassLoader());
        server.enablePlugins();
    }

    /**
     * Empties plugins/MLGRush, writes the given locations.yml and, when lines are given, the
     * default config.yml with those lines ("Key: value") replaced; then starts.
     */
    public static TestServer start(String locations, String... configLines) throws Exception {
        File folder = new File("plugins/MLGRush");
        if (folder.isDirectory()) for (File file : folder.listFiles()) file.delete();
        folder.mkdirs();
        if (locations != null) Files.write(new File(folder, "locations.yml").toPath(), locations.getBytes(StandardCharsets.UTF_8));
        if (configLines.length > 0) {
            String config = new String(Files.readAllBytes(Paths.get(TestServer.class.getResource("/config.yml").toURI())), StandardCharsets.UTF_8);
            for (String line : configLines)
                config = config.replaceAll("(?m)^( *)" + line.split(":")[0] + ":.*$", "$1" + line);
            Files.write(new File(folder, "config.yml").toPath(), config.getBytes(StandardCharsets.UTF_8));
        }
        return restart();
    }

    /**
     * Stops the running server and starts a new one on the files it left.
     */
    public static TestServer restart() throws Exception {
        if (running != null) running.server.shutdown();
        OUTPUT.reset();
        running = new TestServer();
        return running;
    }

    public TestServer run(String... lines) {
        for (String line : lines) server.execute(line);
        return this;
    }

    public TestServer tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) server.tick();
        return this;
    }

    /**
     * Sets both beds; A and B join and play from the first tick of the game on (team 1 is A).
     */
    public TestServer play() throws InterruptedException {
        run("setblock 8 65 0 BED_BLOCK", "setblock 7 65 0 BED_BLOCK", "setblock -8 65 0 BED_BLOCK", "setblock -7 65 0 BED_BLOCK", "join A", "join B");
        // With statistics on, the lobby sidebars load on the plug-in's executor first.
        if (MLGRush.getInstance().getConfigStorage().isMysqlEnabled())
            await(() -> board("A").contains("#") && board("B").contains("#"));
        return tick(121).clear();
    }

    public String out() {
        try {
            return OUTPUT.toString("UTF-8");
        } catch (UnsupportedEncodingException exception) {
            throw new IllegalStateException(exception);
        }
    }

    public TestServer clear() {
        OUTPUT.reset();
        return this;
    }

    public TestServer saw(String... texts) {
        for (String text : texts) assertTrue("\"" + text + "\" not in:\n" + out(), out().contains(text));
        return this;
    }

    public TestServer notSaw(String text) {
        assertFalse("\"" + text + "\" in:\n" + out(), out().contains(text));
        return this;
    }

    public CraftPlayer player(String name) {
        return server.getPlayer(name);
    }

    public Material block(int x, int y, int z) {
        return server.getWorld("world").getBlockAt(x, y, z).getType();
    }

    /**
     * The player's sidebar without colours, one line each.
     */
    public String board(String name) {
        return ChatColor.stripColor(String.join("\n", ((CraftScoreboard) player(name).getScoreboard()).getSidebar()));
    }

    public TestServer boardHas(String name, String text) {
        assertTrue("\"" + text + "\" not on:\n" + board(name), board(name).contains(text));
        return this;
    }

    /**
     * Waits up to five seconds for work on the plug-in's executor, one tick each 20 ms, so that
     * what it hands back to the main thread runs.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int wait = 0; wait < 250 && !condition.getAsBoolean(); wait++) {
            Thread.sleep(20);
            running.server.tick();
        }
        assertTrue(condition.getAsBoolean());
    }
}

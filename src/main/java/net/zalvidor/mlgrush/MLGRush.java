/*
 * Bootstraps the minigame plugin. On enable it reads config.yml into a shared ConfigStorage, runs
 * the update check, registers the listeners and the setup command, loads items and maps, and
 * starts the waiting phase. It also freezes weather and time in every world and connects the stats
 * database when MySQL is enabled. The single instance is published through a static getter, so
 * other classes reach the shared game state, per-player info map, loaders and executor.
 * resetPlugin returns everything to the lobby phase, and onDisable runs the block reset and closes
 * the database.
 */
package net.zalvidor.mlgrush;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.zalvidor.mlgrush.database.Stats;
import net.zalvidor.mlgrush.enums.GameState;
import net.zalvidor.mlgrush.listener.BedBreakListener;
import net.zalvidor.mlgrush.listener.BlockResetListener;
import net.zalvidor.mlgrush.listener.GameProtection;
import net.zalvidor.mlgrush.listener.PlayerChatListener;
import net.zalvidor.mlgrush.listener.PlayerFallTeleportListener;
import net.zalvidor.mlgrush.listener.PlayerInteractListener;
import net.zalvidor.mlgrush.listener.PlayerJoinListener;
import net.zalvidor.mlgrush.listener.PlayerQuitListener;
import net.zalvidor.mlgrush.listener.ServerListPingListener;
import net.zalvidor.mlgrush.manager.GameManager;
import net.zalvidor.mlgrush.objects.MapInfo;
import net.zalvidor.mlgrush.objects.PlayerInfo;
import net.zalvidor.mlgrush.scoreboard.PlayerScoreboard;
import net.zalvidor.mlgrush.setup.SetupCommand;
import net.zalvidor.mlgrush.setup.listener.SetupListener;
import net.zalvidor.mlgrush.utils.ConfigStorage;
import net.zalvidor.mlgrush.utils.ItemLoader;
import net.zalvidor.mlgrush.utils.MapLoader;
import net.zalvidor.mlgrush.utils.UpdateUtils;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MLGRush extends JavaPlugin {

    /**
     * Assigned in init, so getInstance returns this plugin only once onEnable has reached that
     * step.
     */
    private static MLGRush instance;
    private final ConfigStorage configStorage = new ConfigStorage();
    private final ItemLoader itemLoader = new ItemLoader();
    private final GameManager gameManager = new GameManager();
    private final MapLoader mapLoader = new MapLoader();
    /**
     * Prepended to the console messages this class sends.
     */
    private final String prefix = "§3•§b● MLGRush§8│ ";
    private final UpdateUtils updateUtils = new UpdateUtils();
    private final ExecutorService executorService = Executors.newCachedThreadPool();
    private final Map<UUID, PlayerInfo> playerInfoMap = new HashMap<>();
    /**
     * Starts as LOBBY. resetPlugin puts it back there, and setGameState lets other code move it
     * through the round.
     */
    private GameState gameState = GameState.LOBBY;

    @Override
    public void onEnable() {
        // Must run first, because sendHeader reads the update announcer flag and init reads the
        // scoreboard animation flag from ConfigStorage.
        this.loadConfig();
        this.sendHeader();
        // init sets the static instance that the MOTD line below reads through getInstance, so it
        // has to run before that line.
        this.init();
        this.itemLoader.loadItems();
        this.gameManager.startWaiting();
        new MapLoader().loadMaps();
        // Picks the map for the round from the maps just loaded and stores it in the static
        // MapInfo.selectedMap.
        MapInfo.selectedMap = new MapLoader().getRandomMap();
        // A configured value of "unknown" (in any case) leaves the server MOTD unchanged.
        if (!this.configStorage.getLobbyMotd().equalsIgnoreCase("unknown"))
            ((CraftServer) getServer()).getServer().setMotd(MLGRush.getInstance().getConfigStorage().getLobbyMotd());
        // Runs once on the main thread after 60 ticks, which is three seconds at 20 ticks per
        // second. With the daylight cycle off, time 8000 stays fixed in every loaded world.
        Bukkit.getScheduler().scheduleSyncDelayedTask(this, () -> {
            for (World world : Bukkit.getWorlds()) {
                world.setGameRuleValue("doDaylightCycle", "false");
                world.setGameRuleValue("doMobSpawning", "false");
                world.setThundering(false);
                world.setStorm(false);
                world.setTime(8000);
            }
        }, 60);
        Bukkit.getConsoleSender().sendMessage(this.getPrefix() + "§eDie §bDatenbank §ewird vorbereitet§8...");
        // The Stats instance is created only in this branch, so onDisable checks the same flag
        // before calling it.
        if (this.configStorage.isMysqlEnabled()) {
            Stats.setStatsInstance(new Stats());
            Stats.getInstance().connect();
            Bukkit.getConsoleSender().sendMessage(this.getPrefix() + "§bMLGRush §7wurde §aerfolgreich §7mit der MySQL Datenbank verbunden§8.");
        } else {
            Bukkit.getConsoleSender().sendMessage(this.getPrefix() + "§cDie Datenbank wurde nicht aktiviert...");
            Bukkit.getConsoleSender().sendMessage(this.getPrefix() + "§cEs wird ohne Statistiken gespielt!");
        }
    }

    @Override
    public void onDisable() {
        // Runs whether or not the database is enabled.
        BlockResetListener.reset();
        // Same flag as in onEnable, so disconnect is reached only when the Stats instance was
        // created and connected there.
        if (this.configStorage.isMysqlEnabled()) {
            Bukkit.getConsoleSender().sendMessage(this.getPrefix() + "§7Disconnecting with §cdatabase§8...");
            Stats.getInstance().disconnect();
        }
    }

    public static MLGRush getInstance() {
        return instance;
    }

    private void init() {
        instance = this;
        PluginManager pluginManager = Bukkit.getPluginManager();
        pluginManager.registerEvents(new PlayerJoinListener(), this);
        pluginManager.registerEvents(new SetupListener(), this);
        pluginManager.registerEvents(new GameProtection(), this);
        pluginManager.registerEvents(new PlayerQuitListener(), this);
        pluginManager.registerEvents(new PlayerInteractListener(), this);
        pluginManager.registerEvents(new PlayerFallTeleportListener(), this);
        pluginManager.registerEvents(new BlockResetListener(), this);
        pluginManager.registerEvents(new BedBreakListener(), this);
        pluginManager.registerEvents(new PlayerChatListener(), this);
        pluginManager.registerEvents(new ServerListPingListener(), this);
        // getCommand finds only commands declared in the plugin description, so "setup" must be
        // listed there.
        this.getCommand("setup").setExecutor(new SetupCommand());
        // The animation is started once here, and only when it is enabled in the config.
        if (this.configStorage.isScoreboardAnimation())
            new PlayerScoreboard().animate();
    }

    private void sendHeader() {
        try {
            Bukkit.getConsoleSender().sendMessage(this.getPrefix() + "§7Checking for §aUpdates§8...");
            // The update location comes from the mlgrush.updateUrl system property or falls back
            // to a built-in address. A malformed URL or a failed check ends in the catch below.
            this.updateUtils.checkForUpdate(new URL(System.getProperty("mlgrush.updateUrl", "https://www.plugins.example/updates/MLGRushUpdateLog.html")), "§bMLGRush", this.getPrefix(), this);
        } catch (Exception exception) {
            Bukkit.getConsoleSender().sendMessage(this.getPrefix() + "§7Der UpdateServer konnte nicht erreicht werden§8...");
        }
        Bukkit.getConsoleSender().sendMessage("§8§m------------------------------");
        Bukkit.getConsoleSender().sendMessage("§7Produkt: §bMLGRush");
        Bukkit.getConsoleSender().sendMessage("§7Entwickler: §bExampleDev");
        Bukkit.getConsoleSender().sendMessage("§7Version: §b" + this.getDescription().getVersion());
        // Prints unknown when the update announcer is off; otherwise isNewestVersion chooses
        // between yes and no.
        Bukkit.getConsoleSender().sendMessage("§7Aktuellste Version: " + (this.configStorage.isUpdateAnnouncer() ? this.updateUtils.isNewestVersion() ? "§aJa" : "§cNein" : "§cUnbekannt"));
        Bukkit.getConsoleSender().sendMessage("§8§m------------------------------");

    }

    private void loadConfig() {
        // copyDefaults together with saveDefaultConfig writes the bundled config.yml when none
        // exists, so the file read below is present on a first start.
        this.getConfig().options().copyDefaults(true);
        this.saveDefaultConfig();
        File file = new File("plugins/MLGRush/config.yml");
        // Reads the file directly instead of through getConfig. Missing keys come back as false, 0
        // or null.
        YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);
        this.configStorage.setUpdateAnnouncer(yamlConfiguration.getBoolean("UpdateAnnouncer"));
        this.configStorage.setDelayedLobbyTeleport(yamlConfiguration.getBoolean("TeleportWithDelay"));
        this.configStorage.setScoreboardAnimation(yamlConfiguration.getBoolean("ScoreboardAnimation"));
        this.configStorage.setMaxRounds(yamlConfiguration.getInt("MaxRounds"));
        this.configStorage.setNeededRestart(yamlConfiguration.getBoolean("NeededRestart"));
        this.configStorage.setLobbyMotd(yamlConfiguration.getString("Lobby"));
        this.configStorage.setIngameMotd(yamlConfiguration.getString("Ingame"));
        this.configStorage.setEndingMotd(yamlConfiguration.getString("Ending"));
        this.configStorage.setMysqlEnabled(yamlConfiguration.getBoolean("MySQL.Enabled"));
        this.configStorage.setMysqlDatabase(yamlConfiguration.getString("MySQL.Database"));
        this.configStorage.setMysqlHost(yamlConfiguration.getString("MySQL.Host"));
        this.configStorage.setMysqlPort(yamlConfiguration.getInt("MySQL.Port"));
        this.configStorage.setMysqlUsername(yamlConfiguration.getString("MySQL.User"));
        this.configStorage.setMysqlPassword(yamlConfiguration.getString("MySQL.Password"));
    }

    public ConfigStorage getConfigStorage() {
        return this.configStorage;
    }

    public String getPrefix() {
        return this.prefix;
    }

    public ItemLoader getItemLoader() {
        return this.itemLoader;
    }

    public GameState getGameState() {
        return this.gameState;
    }

    public void setGameState(GameState gameState) {
        this.gameState = gameState;
    }

    public GameManager getGameManager() {
        return this.gameManager;
    }

    public ExecutorService getExecutorService() {
        return this.executorService;
    }

    public MapLoader getMapLoader() {
        return this.mapLoader;
    }

    public Map<UUID, PlayerInfo> getPlayerInfoMap() {
        return this.playerInfoMap;
    }

    /**
     * Repeats the lobby steps of onEnable: state back to LOBBY, lobby MOTD restored unless
     * "unknown", waiting phase restarted, then the block reset.
     */
    public void resetPlugin() {
        this.gameState = GameState.LOBBY;
        if (!this.configStorage.getLobbyMotd().equalsIgnoreCase("unknown"))
            ((CraftServer) getServer()).getServer().setMotd(MLGRush.getInstance().getConfigStorage().getLobbyMotd());
        this.gameManager.startWaiting();
        BlockResetListener.reset();
    }
}

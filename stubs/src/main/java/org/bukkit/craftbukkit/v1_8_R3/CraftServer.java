// Stand-in (stubs/) for the Spigot 1.8.8 server: only what the MLGRush plug-in calls, and the
// console commands that act as players.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.v1_8_R3.DedicatedServer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * The server: world "world", players, plugins from plugins/*.jar, the scheduler and the console.
 * Every line a player or the console would see is printed to standard output without colours.
 */
public class CraftServer implements Server {

    private final Map<String, CraftWorld> worlds = new LinkedHashMap<>();
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    /**
     * Operators are kept only in memory here, while CraftBukkit saves its operator list to
     * ops.json.
     */
    private final Set<String> operators = new HashSet<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final SimplePluginManager pluginManager = new SimplePluginManager();
    private final DedicatedServer server = new DedicatedServer();
    private final ConsoleCommandSender console = this::print;
    private volatile boolean stopped;

    public CraftServer() {
        Bukkit.setServer(this);
        createWorld(new WorldCreator("world"));
    }

    public void print(String line) {
        System.out.println(ChatColor.stripColor(line));
    }

    public DedicatedServer getServer() {
        return server;
    }

    public void loadPlugins(File folder) throws IOException, ReflectiveOperationException {
        File[] jars = folder.listFiles((directory, name) -> name.endsWith(".jar"));
        if (jars == null) return;
        // Jars load in file-name order, whereas CraftBukkit orders plugins by their declared
        // dependencies.
        Arrays.sort(jars);
        List<PluginClassLoader> loaders = new ArrayList<>();
        for (File jar : jars) new PluginClassLoader(jar, loaders);
        for (PluginClassLoader loader : loaders) loadPlugin(loader);
    }

    /**
     * Loads the plugin whose plugin.yml the class loader holds; its data folder is plugins/NAME.
     */
    public JavaPlugin loadPlugin(ClassLoader loader) throws IOException, ReflectiveOperationException {
        PluginDescriptionFile description;
        try (InputStream stream = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(stream);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File("plugins", description.getName()));
        for (Object name : description.getCommandNames()) commands.put(String.valueOf(name).toLowerCase(), new PluginCommand(String.valueOf(name)));
        plugins.add(plugin);
        return plugin;
    }

    public void enablePlugins() {
        for (JavaPlugin plugin : plugins) {
            print("[" + plugin.getDescription().getName() + "] Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
            try {
                plugin.onEnable();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Disables the plugins and stops the ticks; the console then ends the process.
     */
    @Override
    public void shutdown() {
        if (stopped) return;
        stopped = true;
        for (JavaPlugin plugin : plugins) {
            print("[" + plugin.getDescription().getName() + "] Disabling " + plugin.getDescription().getName());
            try {
                plugin.onDisable();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        pluginManager.unregisterAll();
        scheduler.cancelAllTasks();
    }

    public boolean isStopped() {
        return stopped;
    }

    public void tick() {
        if (!stopped) scheduler.tick();
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /**
     * A snapshot in join order.
     */
    @Override
    public synchronized Collection<CraftPlayer> getOnlinePlayers() {
        // CraftBukkit returns a live unmodifiable view of its players rather than this copy.
        return new ArrayList<>(players.values());
    }

    public synchronized CraftPlayer getPlayer(String name) {
        CraftPlayer player = players.get(name);
        // CraftBukkit returns null for a name that is not online and also matches name prefixes
        // ignoring case, whereas this stub needs the exact name and throws.
        if (player == null) throw new IllegalArgumentException(name + " is not online");
        return player;
    }

    @Override
    public synchronized List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    @Override
    public synchronized CraftWorld getWorld(String name) {
        // Names must match exactly here, while CraftBukkit looks worlds up ignoring case.
        return worlds.get(name);
    }

    @Override
    public synchronized CraftWorld createWorld(WorldCreator creator) {
        return worlds.computeIfAbsent(creator.name(), CraftWorld::new);
    }

    @Override
    public int broadcastMessage(String message) {
        // One printed line stands for all recipients, and the count is of every online player,
        // without the permission check CraftBukkit's broadcast makes.
        print(message);
        return getOnlinePlayers().size();
    }

    @Override
    public CraftInventory createInventory(InventoryHolder owner, int size) {
        // The holder is ignored and the size goes unchecked, whereas CraftBukkit keeps the holder
        // and rejects a size that is not a multiple of 9.
        return new CraftInventory(size);
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return CraftScoreboard::new;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public boolean isOp(String name) {
        return operators.contains(name);
    }

    /**
     * Runs a command line without its slash; an unknown command gets the server's answer.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        // The executor's result is dropped, whereas CraftBukkit's PluginCommand sends the
        // command's usage when it returns false.
        command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }

    /**
     * The player connects at the spawn of "world"; PlayerJoinEvent fires with the player online.
     */
    public CraftPlayer join(String name) {
        CraftPlayer player;
        synchronized (this) {
            if (players.containsKey(name)) throw new IllegalArgumentException(name + " is already online");
            player = new CraftPlayer(this, name, new Location(getWorld("world"), 0.5, 64, 0.5));
            players.put(name, player);
        }
        PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null) print(event.getJoinMessage());
        return player;
    }

    /**
     * PlayerQuitEvent fires while the player still counts as online.
     */
    public void quit(CraftPlayer player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game");
        pluginManager.callEvent(event);
        synchronized (this) {
            players.remove(player.getName());
        }
        if (event.getQuitMessage() != null) print(event.getQuitMessage());
    }

    /**
     * Runs one console line (see STANDIN.md); a faulty line prints an error.
     */
    public void execute(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "join":
                    join(words[1]);
                    break;
                case "quit":
                    quit(getPlayer(words[1]));
                    break;
                case "op":
                    operators.add(words[1]);
                    break;
                case "chat":
                    chat(getPlayer(words[1]), line.trim().split(" +", 3)[2]);
                    break;
                case "move":
                    move(getPlayer(words[1]), words);
                    break;
                case "setblock":
                    getWorld("world").getBlockAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])).setType(Material.valueOf(words[4]));
                    break;
                case "place":
                    place(getPlayer(words[1]), block(getPlayer(words[1]), words), Material.valueOf(words[5]));
                    break;
                case "break":
                    breakBlock(getPlayer(words[1]), block(getPlayer(words[1]), words));
                    break;
                case "damage":
                    damage(getPlayer(words[1]), EntityDamageEvent.DamageCause.valueOf(words[2]), Double.parseDouble(words[3]));
                    break;
                case "use":
                    pluginManager.callEvent(new PlayerInteractEvent(getPlayer(words[1]), Action.RIGHT_CLICK_AIR, getPlayer(words[1]).getInventory().getItem(Integer.parseInt(words[2]))));
                    break;
                case "ping":
                    ServerListPingEvent ping = new ServerListPingEvent(server.getMotd());
                    pluginManager.callEvent(ping);
                    print(ping.getMotd());
                    break;
                case "board":
                    ((CraftScoreboard) getPlayer(words[1]).getScoreboard()).getSidebar().forEach(text -> print("[" + words[1] + " board] " + text));
                    break;
                case "inv":
                    getPlayer(words[1]).getInventory().describe().forEach(text -> print("[" + words[1] + " inv] " + text));
                    break;
                case "stop":
                    shutdown();
                    break;
                case "":
                    break;
                default:
                    print("Unknown console command: " + words[0]);
            }
        } catch (Exception exception) {
            print("Error: " + exception);
        }
    }

    private void chat(CraftPlayer player, String text) {
        if (text.startsWith("/")) {
            player.performCommand(text.substring(1));
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
        // The chat event runs on the ticking thread here, while CraftBukkit fires it off the main
        // thread for a player's chat.
        pluginManager.callEvent(event);
        // The player's name fills the format, where CraftBukkit passes the display name.
        if (!event.isCancelled()) print(String.format(event.getFormat(), player.getName(), event.getMessage()));
    }

    private void move(CraftPlayer player, String[] words) {
        Location from = player.getLocation();
        boolean turn = words.length > 6;
        player.move(new Location(from.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                turn ? Float.parseFloat(words[5]) : from.getYaw(), turn ? Float.parseFloat(words[6]) : from.getPitch()));
    }

    private CraftBlock block(CraftPlayer player, String[] words) {
        return ((CraftWorld) player.getLocation().getWorld()).getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
    }

    /**
     * The block is set first; a cancelled placement puts the old type back.
     */
    private void place(CraftPlayer player, CraftBlock block, Material type) {
        Material old = block.getType();
        block.setType(type);
        BlockPlaceEvent event = new BlockPlaceEvent(block, player);
        pluginManager.callEvent(event);
        if (event.isCancelled()) block.setType(old);
    }

    private void breakBlock(CraftPlayer player, CraftBlock block) {
        BlockBreakEvent event = new BlockBreakEvent(block, player);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) block.setType(Material.AIR);
    }

    private void damage(CraftPlayer player, EntityDamageEvent.DamageCause cause, double amount) {
        EntityDamageEvent event = new EntityDamageEvent(player, cause, amount);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) player.damage(event.getDamage());
    }
}

// Stand-in (stubs/) for the Spigot 1.8.8 server: only what the MLGRush plug-in calls.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

/**
 * A connected player. What the player would see is printed as "[NAME kind] text".
 */
public class CraftPlayer implements Player {

    private final CraftServer server;
    private final String name;
    private final UUID uniqueId;
    private final EntityPlayer handle = new EntityPlayer(new PlayerConnection(this));
    private final CraftInventory inventory = new CraftInventory(36);
    private volatile Location location;
    private volatile Scoreboard scoreboard = new CraftScoreboard();
    private double health = 20;

    public CraftPlayer(CraftServer server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    public void show(String kind, String text) {
        server.print("[" + name + (kind == null ? "" : " " + kind) + "] " + text);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    /**
     * The player walks there: no teleport.
     */
    public void move(Location location) {
        this.location = location;
    }

    @Override
    public boolean teleport(Location location) {
        if (!server.getOnlinePlayers().contains(this)) return false;
        this.location = location.clone();
        show("teleport", location.getWorld().getName() + " " + location.getX() + " " + location.getY() + " " + location.getZ());
        return true;
    }

    @Override
    public void sendMessage(String message) {
        show(null, message);
    }

    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        this.health = health;
    }

    public void damage(double amount) {
        this.health = Math.max(0, health - amount);
    }

    /**
     * Empty here, so the food level is never kept; Spigot sets the player's hunger bar.
     */
    @Override
    public void setFoodLevel(int foodLevel) {
    }

    @Override
    public void setGameMode(GameMode gameMode) {
        // The mode is only printed, not stored, unlike Spigot.
        show("gamemode", gameMode.name());
    }

    @Override
    public CraftInventory getInventory() {
        return inventory;
    }

    /**
     * Does nothing here; Spigot resends the inventory to the client.
     */
    @Override
    public void updateInventory() {
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        show("sound", sound.name());
    }

    @Override
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    @Override
    public void sendTitle(String title, String subtitle) {
        show("title", title + " / " + subtitle);
    }

    @Override
    public void kickPlayer(String message) {
        if (server.getOnlinePlayers().contains(this)) {
            show("kicked", message);
            server.quit(this);
        }
    }

    @Override
    public boolean hasPermission(String permission) {
        // The permission name is ignored and op status alone decides; Spigot checks the named
        // permission, which an op can lack.
        return server.isOp(name);
    }

    @Override
    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }
}

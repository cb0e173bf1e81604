// Stand-in (stubs/) for the Spigot 1.8.8 API: only what the MLGRush plug-in calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends Entity, CommandSender {

    String getName();

    void setHealth(double health);

    void setFoodLevel(int foodLevel);

    void setGameMode(GameMode gameMode);

    PlayerInventory getInventory();

    void updateInventory();

    void playSound(Location location, Sound sound, float volume, float pitch);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);

    void sendTitle(String title, String subtitle);

    void kickPlayer(String message);

    boolean hasPermission(String name);

    boolean performCommand(String command);
}

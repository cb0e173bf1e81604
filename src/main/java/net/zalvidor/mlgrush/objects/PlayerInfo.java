/*
 * Holds one player's values as plain fields, read and written through getters and setters with no
 * checks or logic of their own. Only the player is fixed when the object is built. The counters
 * start at 0, and the respawn location and enemy start as null.
 */
package net.zalvidor.mlgrush.objects;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * One player's values for the current round, and the totals loaded from the database on join.
 */
public class PlayerInfo {

    private final Player player;
    /**
     * Nothing in this class resets these counters, so a fresh start needs a new instance or
     * explicit setter calls.
     */
    private int team, wins, deaths, kills;
    private Location respawnLocation;
    /**
     * Stays null until setEnemy runs, so a caller that reads it earlier gets null.
     */
    private Player enemy;

    /**
     * Stay 0 without MySQL.
     */
    private int totalWins, totalKills, totalLooses;

    /**
     * Every field except the player keeps its Java default until a setter runs: 0 for the ints and
     * null for the location and enemy.
     */
    public PlayerInfo(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public int getWins() {
        return wins;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public int getDeaths() {
        return deaths;
    }

    public void setDeaths(int deaths) {
        this.deaths = deaths;
    }

    public int getKills() {
        return kills;
    }

    public void setKills(int kills) {
        this.kills = kills;
    }

    public Location getRespawnLocation() {
        return respawnLocation;
    }

    public void setRespawnLocation(Location respawnLocation) {
        this.respawnLocation = respawnLocation;
    }

    public Player getEnemy() {
        return enemy;
    }

    public void setEnemy(Player enemy) {
        this.enemy = enemy;
    }

    public int getTotalWins() {
        return totalWins;
    }

    public void setTotalWins(int totalWins) {
        this.totalWins = totalWins;
    }

    public int getTotalKills() {
        return totalKills;
    }

    public void setTotalKills(int totalKills) {
        this.totalKills = totalKills;
    }

    public int getTotalLooses() {
        return totalLooses;
    }

    public void setTotalLooses(int totalLooses) {
        this.totalLooses = totalLooses;
    }
}

/*
 * Holds one arena's setup: name, team spawns, the upper and lower bed locations per team, two
 * border corners, the fall height and the blocks tracked for removal. A static list collects maps
 * that call add(), and the public static selectedMap field names the arena in play. GameManager
 * reads selectedMap directly for spawns and the death height.
 */
package net.zalvidor.mlgrush.objects;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;

public class MapInfo {

    /**
     * Public, so it can be assigned directly; getSelectedMap returns this same field.
     */
    public static MapInfo selectedMap;
    private static final List<MapInfo> mapInfoList = new ArrayList<>();

    /**
     * Y level below which GameManager counts a player as fallen; it defaults to 0 until set.
     */
    private int deathHigh;
    private String mapName;
    private Location spawnTeam1, spawnTeam2, bedTeam1Up, bedTeam1Down,
            bedTeam2Up, bedTeam2Down, border1, border2;
    /**
     * Returned as the live list, so callers add locations to this map's list directly.
     */
    private List<Location> settedBlocks = new ArrayList<>();



    public static List<MapInfo> getMapInfoList() {
        return mapInfoList;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public Location getSpawnTeam1() {
        return spawnTeam1;
    }

    public void setSpawnTeam1(Location spawnTeam1) {
        this.spawnTeam1 = spawnTeam1;
    }

    public Location getSpawnTeam2() {
        return spawnTeam2;
    }

    public void setSpawnTeam2(Location spawnTeam2) {
        this.spawnTeam2 = spawnTeam2;
    }

    public Location getBedTeam1Up() {
        return bedTeam1Up;
    }

    public void setBedTeam1Up(Location bedTeam1Up) {
        this.bedTeam1Up = bedTeam1Up;
    }

    public Location getBedTeam1Down() {
        return bedTeam1Down;
    }

    public void setBedTeam1Down(Location bedTeam1Down) {
        this.bedTeam1Down = bedTeam1Down;
    }

    public Location getBedTeam2Up() {
        return bedTeam2Up;
    }

    public void setBedTeam2Up(Location bedTeam2Up) {
        this.bedTeam2Up = bedTeam2Up;
    }

    public Location getBedTeam2Down() {
        return bedTeam2Down;
    }

    public void setBedTeam2Down(Location bedTeam2Down) {
        this.bedTeam2Down = bedTeam2Down;
    }

    /**
     * Appends with no duplicate check, so calling it twice lists the map twice.
     */
    public void add() {
        mapInfoList.add(this);
    }

    public static MapInfo getSelectedMap() {
        return selectedMap;
    }

    public List<Location> getSettedBlocks() {
        return settedBlocks;
    }

    /**
     * Turns every tracked location into air but keeps the list, so a later call clears the same
     * locations again.
     */
    public void resetBlocks() {
        for (Location location : getSettedBlocks()) {
            location.getBlock().setType(Material.AIR);
        }
    }

    public int getDeathHigh() {
        return deathHigh;
    }

    public void setDeathHigh(int deathHigh) {
        this.deathHigh = deathHigh;
    }

    public Location getBorder2() {
        return border2;
    }

    public void setBorder2(Location border2) {
        this.border2 = border2;
    }

    public Location getBorder1() {
        return border1;
    }

    public void setBorder1(Location border1) {
        this.border1 = border1;
    }
}

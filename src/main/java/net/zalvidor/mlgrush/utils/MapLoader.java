/*
 * Map definitions for MLGRush are loaded from and saved to a YAML file. loadMaps reads the names
 * under "Maps", builds a MapInfo for each from its nested location keys and adds it to the static
 * list returned by MapInfo.getMapInfoList(). It also sets the lobby spawn. saveMaps writes that
 * same list and the lobby spawn back to the file, and getRandomMap draws one entry from it. The
 * lobby spawn lives in a static field, so every MapLoader instance reads and writes the same
 * value.
 */
package net.zalvidor.mlgrush.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.zalvidor.mlgrush.MLGRush;
import net.zalvidor.mlgrush.objects.MapInfo;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.file.YamlConfiguration;

public class MapLoader {

    /**
     * A relative path, so it resolves against the server's working directory.
     */
    private final File file = new File("plugins/MLGRush/locations.yml");
    /**
     * The file is read once, when the instance is built. saveMaps writes this in-memory copy plus
     * its own changes, so keys it never sets keep whatever values were loaded here.
     */
    private final YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);

    /**
     * The field is static even though its accessors are instance methods, so a lobby set through
     * one MapLoader is visible through every other.
     */
    private static Location spawnLocation;

    /**
     * Maps are appended to the shared list without clearing it first, so a second call adds
     * another MapInfo for each listed name.
     */
    public void loadMaps() {
        List<String> maps = this.yamlConfiguration.getStringList("Maps");

        // A missing or empty "Maps" list gives no iterations, but the lobby lookup below still
        // runs.
        for (String string : maps) {
            MapInfo mapInfo = new MapInfo();
            mapInfo.setMapName(string);

            Location locationOne = this.getLocationFromConfig(string + ".SpawnTeam1");
            Location locationTwo = this.getLocationFromConfig(string + ".SpawnTeam2");
            Location bedLocationOneUp = this.getLocationFromConfig(string + ".BedOne.Up");
            Location bedLocationOneDown = this.getLocationFromConfig(string + ".BedOne.Down");
            Location bedLocationTwoUp = this.getLocationFromConfig(string + ".BedTwo.Up");
            Location bedLocationTwoDown = this.getLocationFromConfig(string + ".BedTwo.Down");
            Location borderLocation1 = this.getLocationFromConfig(string + ".Border.1");
            Location borderLocation2 = this.getLocationFromConfig(string + ".Border.2");


            // Falls back to 0 when the key is absent.
            int deathHigh = this.yamlConfiguration.getInt(string + ".DeathHigh");

            mapInfo.setSpawnTeam1(locationOne);
            mapInfo.setSpawnTeam2(locationTwo);
            mapInfo.setBedTeam1Up(bedLocationOneUp);
            mapInfo.setBedTeam1Down(bedLocationOneDown);
            mapInfo.setBedTeam2Up(bedLocationTwoUp);
            mapInfo.setBedTeam2Down(bedLocationTwoDown);
            mapInfo.setDeathHigh(deathHigh);
            mapInfo.setBorder1(borderLocation1);
            mapInfo.setBorder2(borderLocation2);

            // Once added here, the entry is seen by both getRandomMap and saveMaps.
            MapInfo.getMapInfoList().add(mapInfo);

            Bukkit.getConsoleSender().sendMessage(MLGRush.getInstance().getPrefix() + "§aLoaded new map... §8| §a" + mapInfo.getMapName());
        }

        // Only the lobby lookup is guarded. A bad map section throws out of the loop above, and no
        // later maps or lobby are loaded. A missing Lobby section leaves spawnLocation unchanged
        // and only logs to the console.
        try {
            setSpawnLocation(this.getLocationFromConfig("Lobby"));
        } catch (Exception exception) {
            Bukkit.getConsoleSender().sendMessage(MLGRush.getInstance().getPrefix() + "§7Es konnte kein §bLobbySpawn §7gefunden werden§8.");
        }

    }

    /**
     * Every location on each MapInfo must be non-null and have a world, or the getters below throw
     * partway through. Bed and border points are stored without Yaw and Pitch, so they reload with
     * both set to 0.
     */
    public void saveMaps() {
        List<String> mapNames = new ArrayList<>();

        for (MapInfo mapInfo : MapInfo.getMapInfoList()) {
            mapNames.add(mapInfo.getMapName());

            this.yamlConfiguration.set(mapInfo.getMapName() + ".SpawnTeam1.X", mapInfo.getSpawnTeam1().getX());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".SpawnTeam1.Y", mapInfo.getSpawnTeam1().getY());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".SpawnTeam1.Z", mapInfo.getSpawnTeam1().getZ());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".SpawnTeam1.Yaw", mapInfo.getSpawnTeam1().getYaw());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".SpawnTeam1.Pitch", mapInfo.getSpawnTeam1().getPitch());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".SpawnTeam1.World", mapInfo.getSpawnTeam1().getWorld().getName());

            this.yamlConfiguration.set(mapInfo.getMapName() + ".SpawnTeam2.X", mapInfo.getSpawnTeam2().getX());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".SpawnTeam2.Y", mapInfo.getSpawnTeam2().getY());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".SpawnTeam2.Z", mapInfo.getSpawnTeam2().getZ());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".SpawnTeam2.Yaw", mapInfo.getSpawnTeam2().getYaw());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".SpawnTeam2.Pitch", mapInfo.getSpawnTeam2().getPitch());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".SpawnTeam2.World", mapInfo.getSpawnTeam2().getWorld().getName());

            this.yamlConfiguration.set(mapInfo.getMapName() + ".BedOne.Up.X", mapInfo.getBedTeam1Up().getX());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".BedOne.Up.Y", mapInfo.getBedTeam1Up().getY());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".BedOne.Up.Z", mapInfo.getBedTeam1Up().getZ());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".BedOne.Up.World", mapInfo.getBedTeam1Up().getWorld().getName());

            this.yamlConfiguration.set(mapInfo.getMapName() + ".BedOne.Down.X", mapInfo.getBedTeam1Down().getX());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".BedOne.Down.Y", mapInfo.getBedTeam1Down().getY());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".BedOne.Down.Z", mapInfo.getBedTeam1Down().getZ());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".BedOne.Down.World", mapInfo.getBedTeam1Down().getWorld().getName());

            this.yamlConfiguration.set(mapInfo.getMapName() + ".BedTwo.Up.X", mapInfo.getBedTeam2Up().getX());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".BedTwo.Up.Y", mapInfo.getBedTeam2Up().getY());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".BedTwo.Up.Z", mapInfo.getBedTeam2Up().getZ());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".BedTwo.Up.World", mapInfo.getBedTeam2Up().getWorld().getName());

            this.yamlConfiguration.set(mapInfo.getMapName() + ".BedTwo.Down.X", mapInfo.getBedTeam2Down().getX());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".BedTwo.Down.Y", mapInfo.getBedTeam2Down().getY());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".BedTwo.Down.Z", mapInfo.getBedTeam2Down().getZ());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".BedTwo.Down.World", mapInfo.getBedTeam2Down().getWorld().getName());

            this.yamlConfiguration.set(mapInfo.getMapName() + ".Border.1.X", mapInfo.getBorder1().getX());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".Border.1.Y", mapInfo.getBorder1().getY());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".Border.1.Z", mapInfo.getBorder1().getZ());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".Border.1.World", mapInfo.getBorder1().getWorld().getName());

            this.yamlConfiguration.set(mapInfo.getMapName() + ".Border.2.X", mapInfo.getBorder2().getX());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".Border.2.Y", mapInfo.getBorder2().getY());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".Border.2.Z", mapInfo.getBorder2().getZ());
            this.yamlConfiguration.set(mapInfo.getMapName() + ".Border.2.World", mapInfo.getBorder2().getWorld().getName());

            this.yamlConfiguration.set(mapInfo.getMapName() + ".DeathHigh", mapInfo.getDeathHigh());
        }

        // The name list is rebuilt from the current MapInfo list. Sections for names that are no
        // longer present are never unset, so they stay in the file.
        this.yamlConfiguration.set("Maps", mapNames);

        // With no lobby set, any Lobby keys read at construction are written back unchanged.
        if (spawnLocation != null) {
            this.yamlConfiguration.set("Lobby.X", this.getSpawnLocation().getX());
            this.yamlConfiguration.set("Lobby.Y", this.getSpawnLocation().getY());
            this.yamlConfiguration.set("Lobby.Z", this.getSpawnLocation().getZ());

            this.yamlConfiguration.set("Lobby.Yaw", this.getSpawnLocation().getYaw());
            this.yamlConfiguration.set("Lobby.Pitch", this.getSpawnLocation().getPitch());

            this.yamlConfiguration.set("Lobby.World", this.getSpawnLocation().getWorld().getName());
        }

        // A failed save is only printed. The in-memory configuration keeps the changes, so a later
        // call can retry.
        try {
            this.yamlConfiguration.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * With no maps, the method returns a freshly constructed MapInfo that has none of the loaded
     * fields set, and it does not broadcast.
     */
    public MapInfo getRandomMap() {
        if (MapInfo.getMapInfoList().size() == 0) {
            Bukkit.getConsoleSender().sendMessage(MLGRush.getInstance().getPrefix() + "§7Es wurde keine §cMap §7eingerichtet§8...");
            return new MapInfo();
        }

        // nextInt(size) is uniform over the valid indices. For example, with 3 maps it yields 0, 1
        // or 2.
        MapInfo mapInfo = MapInfo.getMapInfoList().get(new Random().nextInt(MapInfo.getMapInfoList().size()));

        Bukkit.broadcastMessage(MLGRush.getInstance().getPrefix() + "§7Die Map §b" + mapInfo.getMapName() + "§7 wurde als RandomMap ausgewählt§8!");
        return mapInfo;
    }

    /**
     * For a prefix such as "Arena.SpawnTeam1", this reads Arena.SpawnTeam1.World, .X, .Y and .Z.
     * Missing coordinates default to 0.0.
     */
    private Location getLocationFromConfig(String prefix) {
        String worldName = this.yamlConfiguration.getString(prefix + ".World");
        // Make sure the world is loaded before the location refers to it
        Bukkit.createWorld(new WorldCreator(worldName));

        Location location = new Location(Bukkit.getWorld(worldName), this.yamlConfiguration.getDouble(prefix + ".X"), this.yamlConfiguration.getDouble(prefix + ".Y"), this.yamlConfiguration.getDouble(prefix + ".Z"));

        // Only Yaw is checked. If Yaw is present and Pitch is absent, pitch becomes 0. Entries
        // without Yaw, like the bed and border points that saveMaps writes, get yaw and pitch 0.
        if (this.yamlConfiguration.get(prefix + ".Yaw") != null) {
            location.setYaw((float) this.yamlConfiguration.getDouble(prefix + ".Yaw"));
            location.setPitch((float) this.yamlConfiguration.getDouble(prefix + ".Pitch"));
        } else {
            location.setYaw(0);
            location.setPitch(0);
        }

        return location;
    }

    public Location getSpawnLocation() {
        return spawnLocation;
    }

    /**
     * This writes the static field, so the new value applies to all instances and is the one
     * saveMaps stores.
     */
    public void setSpawnLocation(Location spawnLocation) {
        MapLoader.spawnLocation = spawnLocation;
    }
}

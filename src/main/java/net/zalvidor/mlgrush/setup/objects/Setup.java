/*
 * Collects the values for one new map while the setup listener walks its steps, then addMap copies
 * them into a MapInfo, registers it and saves the maps on the plugin's executor.
 */
package net.zalvidor.mlgrush.setup.objects;

import net.zalvidor.mlgrush.MLGRush;
import net.zalvidor.mlgrush.objects.MapInfo;
import net.zalvidor.mlgrush.utils.MapLoader;

import org.bukkit.Location;

public class Setup {

    /**
     * Current wizard step from 0 to 9; the listener reads it to pick which input comes next and
     * sets the following value after each step.
     */
    private int setupState = 0;

    private String mapName;

    private int deathHigh;

    /**
     * Team spawns, the upper and lower bed block of each team, and the two border corners; any
     * step not reached leaves its field null.
     */
    private Location location1, location2, location1BedBlockUp, location1BedBlockDown, location2BedBlockUp, location2BedBlockDown, border1, border2;

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public int getSetupState() { return setupState;
    }

    public void setSetupState(int setupState) { this.setupState = setupState;
    }

    public void setLocation2(Location location2) { this.location2 = location2; }

    public void setLocation1(Location location1) { this.location1 = location1; }

    public void setLocation1BedBlockUp(Location location1BedBlockUp) { this.location1BedBlockUp = location1BedBlockUp; }

    public void setLocation1BedBlockDown(Location location1BedBlockDown) { this.location1BedBlockDown = location1BedBlockDown; }

    public void setLocation2BedBlockUp(Location location2BedBlockUp) { this.location2BedBlockUp = location2BedBlockUp; }

    public void setLocation2BedBlockDown(Location location2BedBlockDown) { this.location2BedBlockDown = location2BedBlockDown; }

    public void addMap() {
        MapInfo mapInfo = new MapInfo();
        mapInfo.setMapName(mapName);
        mapInfo.setSpawnTeam1(location1);
        mapInfo.setSpawnTeam2(location2);
        mapInfo.setBedTeam1Up(location1BedBlockUp);
        mapInfo.setBedTeam1Down(location1BedBlockDown);
        mapInfo.setBedTeam2Up(location2BedBlockUp);
        mapInfo.setBedTeam2Down(location2BedBlockDown);
        mapInfo.setDeathHigh(deathHigh);
        mapInfo.setBorder1(border1);
        mapInfo.setBorder2(border2);
        mapInfo.add();
        // The new map becomes the selected one only while the current selection has no team 1
        // spawn.
        if(MapInfo.selectedMap.getSpawnTeam1() == null)
            MapInfo.selectedMap = mapInfo;
        // Saving runs on the plugin's executor through a newly constructed MapLoader, not the
        // instance returned by getMapLoader().
        MLGRush.getInstance().getExecutorService().execute(new MapLoader()::saveMaps);
    }

    public void setDeathHigh(int deathHigh) {
        this.deathHigh = deathHigh;
    }

    public void setBorder1(Location border1) {
        this.border1 = border1;
    }

    public void setBorder2(Location border2) {
        this.border2 = border2;
    }
}

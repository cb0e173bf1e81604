// Stand-in (stubs/) for the Spigot 1.8.8 server: only what the MLGRush plug-in calls.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * An empty world: every block is AIR until set.
 */
public class CraftWorld implements World {

    private final String name;
    private final Map<String, CraftBlock> blocks = new HashMap<>();
    private final Map<String, String> gameRules = new HashMap<>();
    private boolean storm, thundering;
    private long time;

    public CraftWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public CraftBlock getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    public synchronized CraftBlock getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new CraftBlock(this, x, y, z));
    }

    @Override
    public boolean setGameRuleValue(String rule, String value) {
        // Any rule name is stored and true comes back every time; Spigot returns false for a null
        // rule or value.
        gameRules.put(rule, value);
        return true;
    }

    public String getGameRuleValue(String rule) {
        return gameRules.getOrDefault(rule, "true");
    }

    @Override
    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    public boolean isThundering() {
        return thundering;
    }

    @Override
    public void setStorm(boolean storm) {
        this.storm = storm;
    }

    public boolean hasStorm() {
        return storm;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}

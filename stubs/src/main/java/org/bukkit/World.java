// Stand-in (stubs/) for the Spigot 1.8.8 API: only what the MLGRush plug-in calls.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {

    String getName();

    Block getBlockAt(Location location);

    boolean setGameRuleValue(String rule, String value);

    void setThundering(boolean thundering);

    void setStorm(boolean storm);

    void setTime(long time);
}

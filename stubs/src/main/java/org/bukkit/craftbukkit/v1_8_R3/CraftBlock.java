// Stand-in (stubs/) for the Spigot 1.8.8 server: only what the MLGRush plug-in calls.
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

public class CraftBlock implements Block {

    private final CraftWorld world;
    private final int x, y, z;
    /**
     * The type lives here, starting as AIR, rather than in a chunk.
     */
    private volatile Material type = Material.AIR;

    public CraftBlock(CraftWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public void setType(Material type) {
        this.type = type;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }
}

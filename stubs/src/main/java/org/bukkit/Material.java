// Stand-in (stubs/) for the Spigot 1.8.8 API: only what the MLGRush plug-in calls.
package org.bukkit;

public enum Material {
    AIR, SANDSTONE, BED_BLOCK, STICK, STONE_PICKAXE, MAGMA_CREAM
}

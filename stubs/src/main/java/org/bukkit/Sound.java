// Stand-in (stubs/) for the Spigot 1.8.8 API: only what the MLGRush plug-in calls.
package org.bukkit;

public enum Sound {
    ANVIL_BREAK, ITEM_PICKUP, LEVEL_UP, NOTE_BASS
}

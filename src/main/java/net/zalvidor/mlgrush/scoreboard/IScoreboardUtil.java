package net.zalvidor.mlgrush.scoreboard;

import org.bukkit.entity.Player;

/**
 * Builds and refreshes per-player sidebars; update expects a board created by set.
 */
public interface IScoreboardUtil {

    /**
     * Sets a player-specific scoreboard.
     * @param player The player to set the scoreboard for.
     */
    void set(Player player);

    /**
     * Updates a player-specific scoreboard.
     * @param player The player to update the scoreboard for.
     */
    void update(Player player);

}

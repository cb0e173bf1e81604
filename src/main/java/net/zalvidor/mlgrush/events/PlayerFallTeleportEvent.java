package net.zalvidor.mlgrush.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired by the death checker when a player falls below the map's death height.
 */
public class PlayerFallTeleportEvent extends Event {

    private static final HandlerList handlers = new HandlerList();
    private final Player player;
    private final Player enemy;

    public PlayerFallTeleportEvent(Player player, Player enemy) {
        this.player = player;
        this.enemy = enemy;
    }

    /**
     * The player who fell.
     */
    public Player getPlayer() {
        return player;
    }

    /**
     * The fallen player's enemy, who gets the kill.
     */
    public Player getEnemy() {
        return enemy;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}

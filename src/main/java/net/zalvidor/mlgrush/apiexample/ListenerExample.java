/*
 * Shows how outside code can handle the plugin's fall-teleport event and read a player's loss
 * count from the stats store.
 */
package net.zalvidor.mlgrush.apiexample;

import net.zalvidor.mlgrush.database.MLGRushStats;
import net.zalvidor.mlgrush.database.Stats;
import net.zalvidor.mlgrush.events.PlayerFallTeleportEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class ListenerExample implements Listener {

    @EventHandler
    public void onTeleport(PlayerFallTeleportEvent event) {
        event.getPlayer();
        event.getEnemy();
    }

    public void test(Player player) {
        // The plugin creates the Stats instance at startup only when MySQL is enabled in its
        // config.
        MLGRushStats mlgRushStats = Stats.getInstance().getStatsManager().get(player.getUniqueId().toString());
        mlgRushStats.getLoses();
    }

}

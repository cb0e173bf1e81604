package net.zalvidor.mlgrush.listener;

import net.zalvidor.mlgrush.MLGRush;
import net.zalvidor.mlgrush.enums.GameState;
import net.zalvidor.mlgrush.events.PlayerFallTeleportEvent;
import net.zalvidor.mlgrush.objects.PlayerInfo;
import net.zalvidor.mlgrush.scoreboard.PlayerScoreboard;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Listener class for handling player fall teleport events.
 *
 * This class is responsible for teleporting players when they fall,
 * as well as resetting the inventory, updating the scoreboard, and playing sounds.
 *
 * It implements the {@link Listener} interface to respond to events.
 */
public class PlayerFallTeleportListener implements Listener {

    /**
     * Static flag to control fall damage.
     */
    private static boolean fallDamage = true;

    /**
     * Event handler for the PlayerFallTeleportEvent.
     *
     * Teleports the player back to their respawn location, resets the player's
     * inventory, updates the scoreboard and plays sounds.
     *
     * @param event the PlayerFallTeleportEvent.
     */
    @EventHandler
    public void onFall(final PlayerFallTeleportEvent event) {
        // The flag below is shared by all players, so the next fall damage of any player consumes
        // it, not only that of the teleported one.
        final Player player = event.getPlayer();
        final Player enemy = event.getEnemy();

        final PlayerInfo playerInfo = MLGRush.getInstance().getPlayerInfoMap().get(player.getUniqueId());

        // Suppress the next fall damage and teleport the player to their respawn location
        fallDamage = false;

        // The flag is cleared before teleporting so the landing after the teleport deals no fall
        // damage.
        player.teleport(playerInfo.getRespawnLocation());

        // Schedule teleports to ensure player is teleported correctly
        Bukkit.getScheduler().scheduleSyncDelayedTask(MLGRush.getInstance(), () -> player.teleport(playerInfo.getRespawnLocation()), 5L);
        // The delays are in ticks, 5 and 10, that is a quarter and half a second at 20 ticks per
        // second.
        Bukkit.getScheduler().scheduleSyncDelayedTask(MLGRush.getInstance(), () -> player.teleport(playerInfo.getRespawnLocation()), 10L);

        // Clear the player's inventory and set it to the game inventory
        player.getInventory().clear();
        // The template contents are cloned before being handed to the player inventory.
        player.getInventory().setContents(MLGRush.getInstance().getItemLoader().getGameInventory().getContents().clone());
        // Resends the inventory to the client so the new contents show at once.
        player.updateInventory();

        // Update the scoreboard for all players
        Bukkit.getOnlinePlayers().forEach(players -> new PlayerScoreboard().update(players));

        // Play sounds for the player and the enemy
        player.playSound(player.getLocation(), Sound.NOTE_BASS, 10.0f, 10.0f);
        enemy.playSound(enemy.getLocation(), Sound.ITEM_PICKUP, 10.0f, 10.0f);
    }

    /**
     * Event handler for EntityDamageEvent.
     *
     * Sets the damage dealt to players to zero if the game is in the 'INGAME' state.
     * Fall damage is also handled based on the 'fallDamage' flag.
     *
     * @param event the EntityDamageEvent that is triggered when an entity takes damage.
     */
    @EventHandler
    public void onDamage(final EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player)) return;

        if (MLGRush.getInstance().getGameState() == GameState.INGAME) {
            // The event is not cancelled, so hits still land but never lower health while INGAME;
            // outside INGAME damage is left unchanged.
            event.setDamage(0.0D);

            // Cancel fall damage if fallDamage is false
            if (event.getCause() == EntityDamageEvent.DamageCause.FALL && !fallDamage) {
                // Only the first fall damage after a reset is cancelled; the flag is set back
                // here.
                event.setCancelled(true);
                fallDamage = true;
            }
        }
    }
}

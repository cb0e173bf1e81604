package net.zalvidor.mlgrush.listener;

import net.zalvidor.mlgrush.MLGRush;
import net.zalvidor.mlgrush.database.Stats;
import net.zalvidor.mlgrush.enums.GameState;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Listener class for handling player quit events.
 * Implements the {@link Listener} interface.
 */
public class PlayerQuitListener implements Listener {

    /**
     * Event handler for the player quit event.
     * Handles the logic for a player quitting the game.
     *
     * @param event the PlayerQuitEvent.
     */
    @EventHandler
    public void onQuit(final PlayerQuitEvent event) {
        // Set a custom quit message
        event.setQuitMessage(MLGRush.getInstance().getPrefix() + "§e" + event.getPlayer().getName() + "§7 hat das Spiel §cverlassen§8!");

        // If the game is in the lobby and two players are online (including the quitting one), cancel the countdown and restart waiting.
        if (MLGRush.getInstance().getGameState() == GameState.LOBBY && Bukkit.getOnlinePlayers().size() == 2) {
            // The quitting player still counts here, so a size of 2 means one player remains and
            // the countdown started on the second join is undone.
            MLGRush.getInstance().getGameManager().stopCountdown();
            MLGRush.getInstance().getGameManager().startWaiting();
        }

        // If the game is in-game, start the ending countdown.
        if (MLGRush.getInstance().getGameState() == GameState.INGAME) {
            // Any quit while INGAME starts the ending countdown, whatever the current score.
            MLGRush.getInstance().getGameManager().startEndingCountdown();
        }

        // If MySQL stats are enabled, save the player's stats.
        if (MLGRush.getInstance().getConfigStorage().isMysqlEnabled()) {
            // The stats are looked up by the UUID string, the same key used when loading them on
            // join.
            Stats.getInstance().getStatsManager().saveStats(Stats.getInstance().getStatsManager().get(event.getPlayer().getUniqueId().toString()));
        }
    }

}

package net.zalvidor.mlgrush.listener;

import net.zalvidor.mlgrush.MLGRush;
import net.zalvidor.mlgrush.enums.GameState;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

/**
 * Listener class for handling server list ping events.
 * Implements the {@link Listener} interface.
 */
public class ServerListPingListener implements Listener {

    /**
     * Event handler for the server list ping event.
     * Handles the logic for setting the MOTD (Message of the Day) based on the game state.
     *
     * @param event the ServerListPingEvent.
     */
    @EventHandler
    public void onServerListPing(final ServerListPingEvent event) {
        // A configured MOTD of "unknown", in any letter case, means unset; the server's default
        // MOTD then stays in place.
        if (MLGRush.getInstance().getGameState() == GameState.LOBBY && !MLGRush.getInstance().getConfigStorage().getLobbyMotd().equalsIgnoreCase("unknown")) {
            event.setMotd(MLGRush.getInstance().getConfigStorage().getLobbyMotd());
            return;
        }

        // Each state checks only its own MOTD setting.
        if (MLGRush.getInstance().getGameState() == GameState.INGAME && !MLGRush.getInstance().getConfigStorage().getIngameMotd().equalsIgnoreCase("unknown")) {
            event.setMotd(MLGRush.getInstance().getConfigStorage().getIngameMotd());
            return;
        }

        if (MLGRush.getInstance().getGameState() == GameState.ENDING && !MLGRush.getInstance().getConfigStorage().getEndingMotd().equalsIgnoreCase("unknown")) {
            event.setMotd(MLGRush.getInstance().getConfigStorage().getEndingMotd());
        }
    }

}

package net.zalvidor.mlgrush.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Listener class for handling player chat events.
 * Implements the {@link Listener} interface.
 */
public class PlayerChatListener implements Listener {

    /**
     * Event handler for player chat events.
     * Modifies the chat format and prevents potential issues caused by "%" characters.
     *
     * @param event the AsyncPlayerChatEvent.
     */
    @EventHandler
    public void onChat(final AsyncPlayerChatEvent event) {
        // The format string is passed through String.format, so a % typed in chat must be doubled
        // to print as a literal % instead of being read as a format specifier.
        event.setFormat("§7" + event.getPlayer().getName() + "§8 » §f" + event.getMessage().replace("%", "%%"));
    }

}

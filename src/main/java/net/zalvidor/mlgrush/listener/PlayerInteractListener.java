/*
 * Cancels a right-click, in the air or on a block, made while holding magma cream, and kicks that
 * player with the plugin prefix and a leave message. Any other action or held item is left alone.
 */
package net.zalvidor.mlgrush.listener;

import net.zalvidor.mlgrush.MLGRush;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Right-clicking with the leave item of the start inventory kicks the player.
 */
public class PlayerInteractListener implements Listener {

    @EventHandler
    public void onInteract(final PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        // getItem() is null for an empty hand, so the null check has to come before getType().
        if (event.getItem() == null || event.getItem().getType() != Material.MAGMA_CREAM) return;
        event.setCancelled(true);
        event.getPlayer().kickPlayer(MLGRush.getInstance().getPrefix() + "§7Du hast die §bRunde §cverlassen§8.");
    }
}

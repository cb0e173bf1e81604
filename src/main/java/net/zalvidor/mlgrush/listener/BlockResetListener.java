package net.zalvidor.mlgrush.listener;

import net.zalvidor.mlgrush.MLGRush;
import net.zalvidor.mlgrush.enums.GameState;
import net.zalvidor.mlgrush.objects.MapInfo;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Records the blocks placed in game, so that reset() can turn them back to air.
 */
public class BlockResetListener implements Listener {

    /**
     * Registered after GameProtection, so a placement it cancelled is not recorded.
     *
     * @param event the BlockPlaceEvent.
     */
    @EventHandler
    public void onPlace(final BlockPlaceEvent event) {
        if (MLGRush.getInstance().getGameState() != GameState.INGAME || event.isCancelled()) return;
        MapInfo.getSelectedMap().getSettedBlocks().add(event.getBlock().getLocation());
    }

    /**
     * Turns the recorded blocks of the selected map to air and forgets them.
     */
    public static void reset() {
        MapInfo.getSelectedMap().resetBlocks();
        MapInfo.getSelectedMap().getSettedBlocks().clear();
    }
}

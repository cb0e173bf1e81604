package net.zalvidor.mlgrush.listener;

import net.zalvidor.mlgrush.MLGRush;
import net.zalvidor.mlgrush.enums.GameState;
import net.zalvidor.mlgrush.objects.MapInfo;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * While INGAME only placed blocks may be broken, and blocks may only be placed inside the map's
 * border box. Outside INGAME nothing is touched.
 */
public class GameProtection implements Listener {

    @EventHandler
    public void onBreak(final BlockBreakEvent event) {
        if (MLGRush.getInstance().getGameState() != GameState.INGAME) return;
        if (!MapInfo.getSelectedMap().getSettedBlocks().contains(event.getBlock().getLocation()))
            event.setCancelled(true);
    }

    @EventHandler
    public void onPlace(final BlockPlaceEvent event) {
        if (MLGRush.getInstance().getGameState() != GameState.INGAME) return;
        final Location location = event.getBlock().getLocation();
        final Location border1 = MapInfo.getSelectedMap().getBorder1();
        final Location border2 = MapInfo.getSelectedMap().getBorder2();
        // The box holds the blocks of both corners, whichever corner is the upper one.
        if (!between(location.getBlockX(), border1.getBlockX(), border2.getBlockX())
                || !between(location.getBlockY(), border1.getBlockY(), border2.getBlockY())
                || !between(location.getBlockZ(), border1.getBlockZ(), border2.getBlockZ()))
            event.setCancelled(true);
    }

    private boolean between(int value, int corner1, int corner2) {
        return value >= Math.min(corner1, corner2) && value <= Math.max(corner1, corner2);
    }
}

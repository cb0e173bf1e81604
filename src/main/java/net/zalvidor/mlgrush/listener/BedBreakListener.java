package net.zalvidor.mlgrush.listener;

import java.util.Arrays;
import java.util.List;

import net.zalvidor.mlgrush.MLGRush;
import net.zalvidor.mlgrush.enums.GameState;
import net.zalvidor.mlgrush.objects.MapInfo;
import net.zalvidor.mlgrush.objects.PlayerInfo;
import net.zalvidor.mlgrush.scoreboard.PlayerScoreboard;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * Listener class for handling bed break events in the game.
 * Implements the {@link Listener} interface.
 */
public class BedBreakListener implements Listener {

    /**
     * Event handler for block break event.
     * Handles the logic for breaking beds during the game.
     *
     * @param event the BlockBreakEvent.
     */
    @EventHandler
    public void onBreak(final BlockBreakEvent event) {
        final Player player = event.getPlayer();

        if (MLGRush.getInstance().getGameState() != GameState.INGAME) return;
        if (event.getBlock().getType() != Material.BED_BLOCK) return;

        // Every bed break while INGAME is cancelled, including the player's own bed and beds away
        // from the map's four bed positions, so beds are never actually removed.
        event.setCancelled(true);

        final MapInfo mapInfo = MapInfo.getSelectedMap();
        final PlayerInfo playerInfo = MLGRush.getInstance().getPlayerInfoMap().get(player.getUniqueId());

        final List<Location> locationTeam1 = Arrays.asList(mapInfo.getBedTeam1Down(), mapInfo.getBedTeam1Up());
        final List<Location> locationTeam2 = Arrays.asList(mapInfo.getBedTeam2Down(), mapInfo.getBedTeam2Up());

        PlayerInfo wonPlayer = null;

        // Location equality also compares world, yaw and pitch, and a block location has zero yaw
        // and pitch, so the stored bed locations must sit on exact block coordinates with zero
        // rotation to match.
        if (locationTeam1.contains(event.getBlock().getLocation())) {
            // Breaking your own team's bed scores nothing; only the opposing bed counts for the
            // breaker.
            if (playerInfo.getTeam() == 1) return;
            wonPlayer = playerInfo;
        } else if (locationTeam2.contains(event.getBlock().getLocation())) {
            if (playerInfo.getTeam() == 2) return;
            wonPlayer = playerInfo;
        } else {
            return;
        }

        wonPlayer.setWins(wonPlayer.getWins() + 1);
        wonPlayer.getPlayer().sendTitle("", "§a+");

        // Reset player inventories
        Bukkit.getOnlinePlayers().forEach(p ->
                p.getInventory().setContents(MLGRush.getInstance().getItemLoader().getGameInventory().getContents())
        );

        BlockResetListener.reset();

        // Play sound, update scoreboards and teleport all players to their respawn
        for (final Player all : Bukkit.getOnlinePlayers()) {
            all.playSound(all.getLocation(), Sound.ANVIL_BREAK, 10.0f, 10.0f);
            new PlayerScoreboard().update(all);
            // Every online player is expected to have a PlayerInfo entry, which the join listener
            // adds.
            all.teleport(MLGRush.getInstance().getPlayerInfoMap().get(all.getUniqueId()).getRespawnLocation());
        }

        // Check if the game should end
        if (wonPlayer.getWins() == MLGRush.getInstance().getConfigStorage().getMaxRounds()) {
            MLGRush.getInstance().getGameManager().startEndingCountdown();
        }
    }

}

package net.zalvidor.mlgrush.listener;

import net.zalvidor.mlgrush.MLGRush;
import net.zalvidor.mlgrush.database.Stats;
import net.zalvidor.mlgrush.enums.GameState;
import net.zalvidor.mlgrush.enums.LobbyState;
import net.zalvidor.mlgrush.objects.MapInfo;
import net.zalvidor.mlgrush.objects.PlayerInfo;
import net.zalvidor.mlgrush.scoreboard.PlayerScoreboard;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Listener class for handling player join events.
 *
 * This class implements the {@link Listener} interface and listens for player join events.
 * It performs various actions such as initializing player information, setting the player's inventory,
 * and updating the scoreboard.
 */
public class PlayerJoinListener implements Listener {

    /**
     * Event handler for the PlayerJoinEvent.
     *
     * This method is triggered when a player joins the game. It performs several actions, including:
     * <ul>
     *   <li>Resetting player health and food level.</li>
     *   <li>Setting the player's game mode to ADVENTURE.</li>
     *   <li>Creating and storing player information in the game's player info map.</li>
     *   <li>Setting the lobby inventory while in the lobby.</li>
     *   <li>Setting up the player's scoreboard.</li>
     *   <li>Teleporting the player to the lobby spawn location.</li>
     *   <li>Starting the countdown once two players are online.</li>
     * </ul>
     *
     * @param event the PlayerJoinEvent that is triggered when a player joins the game.
     */
    @EventHandler
    public void onJoin(final PlayerJoinEvent event) {
        final Player player = event.getPlayer();

        player.setHealth(20.0);
        player.setFoodLevel(20);
        player.setGameMode(GameMode.ADVENTURE);

        // Initialize PlayerInfo for the joining player
        // put replaces any existing entry for this UUID, so a player who rejoins starts with a
        // fresh PlayerInfo.
        MLGRush.getInstance().getPlayerInfoMap().put(player.getUniqueId(), new PlayerInfo(player));

        // Handle the join event depending on the current game state
        if (MLGRush.getInstance().getGameState() == GameState.LOBBY) {
            event.setJoinMessage(MLGRush.getInstance().getPrefix() + "§b" + player.getName() + "§7 ist dem Spiel beigetreten§8.");
            // Only lobby joins get the start inventory; joins during INGAME or ENDING keep their
            // current inventory.
            setLobbyInventory(player, LobbyState.START);

            // Teleport the player to the lobby spawn location
            if (MLGRush.getInstance().getMapLoader().getSpawnLocation() != null) {
                player.teleport(MLGRush.getInstance().getMapLoader().getSpawnLocation());
                // The optional second teleport repeats the first after 10 ticks, half a second.
                if (MLGRush.getInstance().getConfigStorage().isDelayedLobbyTeleport()) {
                    Bukkit.getScheduler().scheduleSyncDelayedTask(MLGRush.getInstance(), () -> player.teleport(MLGRush.getInstance().getMapLoader().getSpawnLocation()), 10L);
                }
            }

            // Start the game if there are enough players
            if (Bukkit.getOnlinePlayers().size() == 2) {
                // A null map name means no map is set up; only the joining player is told, and
                // returning here also skips the scoreboard setup and stats loading below for that
                // player.
                if (MapInfo.selectedMap.getMapName() == null) {
                    player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Die Runde kann nicht gestartet werden§8!");
                    player.sendMessage(MLGRush.getInstance().getPrefix() + "§7Es wurde keine Map eingerichtet§8.");
                    return;
                }

                MLGRush.getInstance().getGameManager().stopWaiting();
                MLGRush.getInstance().getGameManager().startCountdown();

                for (final Player all : Bukkit.getOnlinePlayers()) {
                    all.playSound(all.getLocation(), Sound.LEVEL_UP, 10.0f, 10.0f);
                }
            }

        } else {
            event.setJoinMessage(null);  // Suppress join message if the game is in-game or in the ending phase
        }

        // Set up the player's scoreboard
        new PlayerScoreboard().set(player);

        // If MySQL is enabled, load player stats asynchronously
        if (MLGRush.getInstance().getConfigStorage().isMysqlEnabled()) {
            // The lookup runs on the plugin's executor instead of in the join handler; the
            // scoreboard is refreshed only after all three totals are set.
            MLGRush.getInstance().getExecutorService().execute(() -> {
                final PlayerInfo playerInfo = MLGRush.getInstance().getPlayerInfoMap().get(player.getUniqueId());
                playerInfo.setTotalWins(Stats.getInstance().getStatsManager().get(player.getUniqueId().toString()).getWins());
                playerInfo.setTotalKills(Stats.getInstance().getStatsManager().get(player.getUniqueId().toString()).getKills());
                playerInfo.setTotalLooses(Stats.getInstance().getStatsManager().get(player.getUniqueId().toString()).getLoses());
                Bukkit.getScheduler().scheduleSyncDelayedTask(MLGRush.getInstance(), () -> new PlayerScoreboard().update(player));
            });
        }
    }

    /**
     * Sets the player's inventory based on the given lobby state.
     *
     * @param player      the player whose inventory is being set.
     * @param lobbyState  the lobby state (e.g., START, END).
     */
    private void setLobbyInventory(final Player player, final LobbyState lobbyState) {
        // Inventory and armor are emptied first, so nothing from before the join is left in slots
        // the template does not cover.
        player.getInventory().clear();
        player.getInventory().setArmorContents(null);

        // Both LobbyState values are handled, so no default branch is needed.
        switch (lobbyState) {
            case START:
                player.getInventory().setContents(MLGRush.getInstance().getItemLoader().getStartInventory().getContents());
                break;
            case END:
                player.getInventory().setContents(MLGRush.getInstance().getItemLoader().getEndInventory().getContents());
                break;
        }

        player.updateInventory();
    }

}

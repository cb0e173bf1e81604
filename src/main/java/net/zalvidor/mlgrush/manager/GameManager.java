/*
 * Runs one match from lobby to restart. A waiting loop shows an action-bar hint while at most one
 * player is online. The start countdown then ticks down once a second and calls teleportPlayers,
 * which assigns spawns, teams and enemies, switches the state to INGAME and starts two loops: a
 * fall check and a refresh of the remaining-wins action bar. startEndingCountdown cancels those
 * loops, reports results, resets the players and kicks everyone after ten more seconds. The
 * waiting, countdown and ending loops all store their scheduler id in the single task field.
 */
package net.zalvidor.mlgrush.manager;

import net.zalvidor.mlgrush.MLGRush;
import net.zalvidor.mlgrush.database.Stats;
import net.zalvidor.mlgrush.enums.GameState;
import net.zalvidor.mlgrush.events.PlayerFallTeleportEvent;
import net.zalvidor.mlgrush.listener.BlockResetListener;
import net.zalvidor.mlgrush.objects.MapInfo;
import net.zalvidor.mlgrush.objects.PlayerInfo;
import net.zalvidor.mlgrush.scoreboard.PlayerScoreboard;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class GameManager {

    /**
     * Holds the id of whichever of the waiting, start-countdown or ending loops was scheduled
     * last, so stopWaiting and stopCountdown cancel whatever id is stored here at that moment.
     */
    private int task;
    /**
     * Seconds left before the match starts; startCountdown sets it back to 6 each time.
     */
    private int countdown = 6;
    private int endcountdown = 11;
    /**
     * Fall-check loop id, kept so startEndingCountdown can cancel it.
     */
    private int deathTask;
    /**
     * In-game action-bar loop id, cancelled together with deathTask when the match ends.
     */
    private int actionbarTask;

    /**
     * First runs after 20 ticks, then every second; it only sends when one or zero players are
     * online. MapInfo.selectedMap must already be set, or the null check on its spawn fails.
     */
    public void startWaiting() {
        task = Bukkit.getScheduler().scheduleAsyncRepeatingTask(MLGRush.getInstance(), () -> {
            if (Bukkit.getOnlinePlayers().size() <= 1) {
                for (Player all : Bukkit.getOnlinePlayers()) {
                    if (MapInfo.selectedMap.getSpawnTeam1() == null) sendActionbar(all, MLGRush.getInstance().getPrefix()+"§7Der Server wurde nicht §ceingerichtet§8...");
                    else sendActionbar(all, MLGRush.getInstance().getPrefix()+"§7Warte auf §beinen §7weiteren Spieler§8...");
                }
            }
        }, 20, 20);
    }


    public void stopWaiting() {
        Bukkit.getScheduler().cancelTask(task);
        for (Player all : Bukkit.getOnlinePlayers()) {
            sendActionbar(all, "");
        }
    }

    public void startCountdown() {
        countdown = 6;

        // Without a team-1 spawn no loop is scheduled, so the match never starts; players only see
        // the setup warning once.
        if (MapInfo.selectedMap.getSpawnTeam1() == null) {
            for (Player all : Bukkit.getOnlinePlayers())
                sendActionbar(all, MLGRush.getInstance().getPrefix()+"§7Der Server wurde nicht §ceingerichtet§8...");
            return;
        }

        task = Bukkit.getScheduler().scheduleSyncRepeatingTask(MLGRush.getInstance(), () -> {
            // Trace: 6 becomes 5 on the first run, so the messages read 5, 4, 3, 2 and then the
            // singular form at 1. The next run reaches 0 and starts the match, about six seconds
            // after this call.
            countdown--;
            if (countdown == 0) {
                // Cancels through the shared task field before teleporting, so this loop cannot
                // fire a second time.
                stopCountdown();
                teleportPlayers(MapInfo.selectedMap);
                return;
            }
            for (Player all : Bukkit.getOnlinePlayers()) all.playSound(all.getLocation(), Sound.NOTE_BASS, 10, 10);
            if (countdown > 1) Bukkit.broadcastMessage(MLGRush.getInstance().getPrefix()+"§7Das Spiel beginnt in §e" + countdown + "§7 Sekunden§8.");
            else Bukkit.broadcastMessage(MLGRush.getInstance().getPrefix()+"§7Das Spiel beginnt in §eeiner §7Sekunde§8.");
        }, 20, 20);
    }

    public void startEndingCountdown() {
        MLGRush.getInstance().setGameState(GameState.ENDING);

        // "unknown" in any letter case means the configured text is left unused and the MOTD stays
        // as it is.
        if(!MLGRush.getInstance().getConfigStorage().getEndingMotd().equalsIgnoreCase("unknown")) {
            ((CraftServer) Bukkit.getServer()).getServer().setMotd(MLGRush.getInstance().getConfigStorage().getEndingMotd());
        }

        BlockResetListener.reset();

        // Runs one second (20 ticks) later on the main thread.
        Bukkit.getScheduler().scheduleSyncDelayedTask(MLGRush.getInstance(), () -> {
            for (Player all : Bukkit.getOnlinePlayers()) {
                // A player counts as the winner only when their wins exactly equal the configured
                // max rounds.
                if (MLGRush.getInstance().getConfigStorage().getMaxRounds() ==
                        MLGRush.getInstance().getPlayerInfoMap().get(all.getUniqueId()).getWins()) {
                    all.sendMessage(MLGRush.getInstance().getPrefix() + "§7Du hast §agewonnen§8!");
                    if (MLGRush.getInstance().getConfigStorage().isMysqlEnabled())
                        Stats.getInstance().getStatsManager().get(all.getUniqueId().toString()).addWin();

                } else {
                    // The loss message and loss stat are given only when exactly two players are
                    // online.
                    if(Bukkit.getOnlinePlayers().size() == 2) {
                        all.sendMessage(MLGRush.getInstance().getPrefix() + "§7Du hast §cverloren§8...");
                        if (MLGRush.getInstance().getConfigStorage().isMysqlEnabled())
                            Stats.getInstance().getStatsManager().get(all.getUniqueId().toString()).addLose();

                    }
                }

                all.getInventory().clear();
                // Copies the start-inventory array so that later changes to a player's slots do
                // not write into the loader's template array.
                all.getInventory().setContents(MLGRush.getInstance().getItemLoader().getStartInventory().getContents().clone());
                all.teleport(MLGRush.getInstance().getMapLoader().getSpawnLocation());
            }
        }, 20);

        Bukkit.getScheduler().cancelTask(actionbarTask);
        Bukkit.getScheduler().cancelTask(deathTask);


        endcountdown = 11;

        // Starts at 11 and drops by one each second, announcing 10 down to 1. On the run that
        // reaches 0 it cancels itself and hands the kick and the restart or reset to a task on the
        // main thread.
        task = Bukkit.getScheduler().scheduleAsyncRepeatingTask(MLGRush.getInstance(), () -> {
            endcountdown--;

            if (endcountdown == 0) {
                Bukkit.getScheduler().cancelTask(task);
                Bukkit.getScheduler().scheduleSyncDelayedTask(MLGRush.getInstance(), () -> {
                    for (Player all : Bukkit.getOnlinePlayers())
                        all.kickPlayer(MLGRush.getInstance().getPrefix() + "§7Die §bRunde §7startet neu§8.");

                    // The config decides whether the whole server shuts down or only the plugin is
                    // reset.
                    if (MLGRush.getInstance().getConfigStorage().isNeededRestart()) {
                        Bukkit.shutdown();
                    } else {
                        MLGRush.getInstance().resetPlugin();
                    }
                });
                return;
            }

            Bukkit.broadcastMessage(MLGRush.getInstance().getPrefix() + "§7Der Server startet in §b" + endcountdown + "§7 " + (endcountdown == 1 ? "Sekunde" : "Sekunden") + " neu§8.");

            for (Player all : Bukkit.getOnlinePlayers()) {
                all.playSound(all.getLocation(), Sound.NOTE_BASS, 10, 10);
            }

        }, 20, 20);
    }

    public void stopCountdown() {
        Bukkit.getScheduler().cancelTask(task);
    }

    /**
     * Iteration order decides the teams. The first player gets the team-1 spawn and team 1, the
     * second gets the team-2 spawn and team 2. Any further player gets a team number but no
     * respawn location from here.
     */
    private void teleportPlayers(MapInfo mapInfo) {

        int counter = 0;

        for (Player all : Bukkit.getOnlinePlayers()) {
            counter++;

            PlayerInfo playerInfo = MLGRush.getInstance().getPlayerInfoMap().get(all.getUniqueId());
            switch (counter) {
                case 1:
                    playerInfo.setRespawnLocation(mapInfo.getSpawnTeam1());
                    break;
                case 2:
                    playerInfo.setRespawnLocation(mapInfo.getSpawnTeam2());
                    break;
            }

            playerInfo.setTeam(counter);

            // Sets the enemy to the last other player in iteration order; with exactly two
            // players, each player becomes the other's enemy.
            for (Player others : Bukkit.getOnlinePlayers()) {
                if (!others.getName().equals(all.getName())) {
                    playerInfo.setEnemy(others);
                }
            }
        }

        MLGRush.getInstance().setGameState(GameState.INGAME);

        if(!MLGRush.getInstance().getConfigStorage().getIngameMotd().equalsIgnoreCase("unknown")) {
            ((CraftServer) Bukkit.getServer()).getServer().setMotd(MLGRush.getInstance().getConfigStorage().getIngameMotd());
        }

        // Scoreboard, survival mode, teleport and game inventory are applied in a task that runs
        // on a later main-thread tick, after all respawn locations have been set above.
        Bukkit.getScheduler().scheduleSyncDelayedTask(MLGRush.getInstance(), () -> Bukkit.getOnlinePlayers().forEach(players -> {
            new PlayerScoreboard().set(players);
            players.setGameMode(GameMode.SURVIVAL);
            PlayerInfo playerInfo = MLGRush.getInstance().getPlayerInfoMap().get(players.getUniqueId());
            players.teleport(playerInfo.getRespawnLocation());
            players.playSound(players.getLocation(), Sound.LEVEL_UP, 10, 10);
            players.getInventory().setContents(MLGRush.getInstance().getItemLoader().getGameInventory().getContents());
        }));

        startDeathChecker();

        startActionBar();
    }

    private void startActionBar() {

        for (Player all : Bukkit.getOnlinePlayers())
            sendActionbarIngame(all);

        actionbarTask = Bukkit.getScheduler().scheduleAsyncRepeatingTask(MLGRush.getInstance(), () -> {
            for (Player all : Bukkit.getOnlinePlayers())
                sendActionbarIngame(all);

        }, 20, 20);
    }

    /**
     * Checks every 2 ticks on the main thread. This loop only counts the death and fires the
     * event; it does not move the player. A player still below the line on the next check is
     * counted again.
     */
    private void startDeathChecker() {
        deathTask = Bukkit.getScheduler().scheduleSyncRepeatingTask(MLGRush.getInstance(), () -> {

            for (Player all : Bukkit.getOnlinePlayers()) {
                if (all.getLocation().getY() < MapInfo.selectedMap.getDeathHigh()) {

                    PlayerInfo playerInfo = MLGRush.getInstance().getPlayerInfoMap().get(all.getUniqueId());
                    playerInfo.setDeaths(playerInfo.getDeaths() + 1);

                    if (MLGRush.getInstance().getConfigStorage().isMysqlEnabled())
                        Stats.getInstance().getStatsManager().get(playerInfo.getPlayer().getUniqueId().toString()).addDeath();

                    // Credits the kill to the enemy that teleportPlayers assigned, so an enemy
                    // must have been set for every online player.
                    PlayerInfo targetInfo = MLGRush.getInstance().getPlayerInfoMap().get(playerInfo.getEnemy().getUniqueId());
                    targetInfo.setKills(targetInfo.getKills() + 1);

                    if (MLGRush.getInstance().getConfigStorage().isMysqlEnabled())
                        Stats.getInstance().getStatsManager().get(targetInfo.getPlayer().getUniqueId().toString()).addKills();

                    Bukkit.getPluginManager().callEvent(new PlayerFallTeleportEvent(all, playerInfo.getEnemy()));
                }
            }
        }, 2, 2);
    }

    private void sendActionbar(Player player, String text) {
        // Wraps the colour-translated text as a JSON chat component. Chat position byte 2 makes
        // the 1.8 client show it in the action bar instead of the chat window.
        IChatBaseComponent iChatBaseComponent = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + ChatColor.translateAlternateColorCodes('&', text) + "\"}");
        PacketPlayOutChat packetPlayOutChat = new PacketPlayOutChat(iChatBaseComponent, (byte) 2);
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packetPlayOutChat);
    }

    private void sendActionbarIngame(Player player) {
        // The number shown is max rounds minus the player's wins; for example, with 5 rounds and 2
        // wins it reads 3.
        sendActionbar(player, MLGRush.getInstance().getPrefix() +
                "§7Du musst noch §b" + (MLGRush.getInstance().getConfigStorage().getMaxRounds() -
                MLGRush.getInstance().getPlayerInfoMap().get(player.getUniqueId()).getWins()) + "§7x das §bBett §7abbauen§8!");
    }
}

/*
 * Builds and refreshes each player's MLGRush sidebar, with lines chosen by the plugin's current
 * game state, and runs a repeating title animation over all online players. set builds a fresh
 * scoreboard in which invisible colour-code entries carry visible text through their team's prefix
 * and suffix. update later rewrites only the suffixes of teams "x6", "x3" and, in the lobby, "x0",
 * so it depends on set having registered those teams. Player figures come from the plugin's
 * PlayerInfo map keyed by UUID, and the animation's outer and inner tasks share the animationTick
 * and task fields.
 */
package net.zalvidor.mlgrush.scoreboard;

import net.zalvidor.mlgrush.MLGRush;
import net.zalvidor.mlgrush.database.Stats;
import net.zalvidor.mlgrush.enums.GameState;
import net.zalvidor.mlgrush.objects.PlayerInfo;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class PlayerScoreboard implements IScoreboardUtil {

    /**
     * Index of the next title frame; the outer task resets it to 0 each cycle and the inner task
     * raises it by one per tick.
     */
    private int animationTick = 0;
    private int state = 0;

    /**
     * ID of the inner per-tick task, kept so that task can cancel itself once every frame has been
     * shown.
     */
    private int task;

    /**
     * 35 frames, one per tick: the name is typed in, held steady by the repeated frames, then a
     * darker letter sweeps across it.
     */
    private String[] titleFrames = new String[]{"§3•", "§3•§b●", "§3•§b● ", "§3•§b● §b§lM", "§3•§b● §b§lML", "§3•§b● §b§lMLG",
            "§3•§b● §b§lMLGR", "§3•§b● §b§lMLGRu", "§3•§b● §b§lMLGRus", "§3•§b● §b§lMLGRush",
            "§3•§b● §b§lMLGRush", "§3•§b● §b§lMLGRush", "§3•§b● §b§lMLGRush", "§3•§b● §b§lMLGRush", "§3•§b● §b§lMLGRush",
            "§3•§b● §b§lMLGRush", "§3•§b● §b§lMLGRush", "§3•§b● §b§lMLGRush", "§3•§b● §b§lMLGRush", "§3•§b● §b§lMLGRush",
            "§3•§b● §b§lMLGRush", "§3•§b● §b§lMLGRush", "§3•§b● §b§lMLGRush", "§3•§b● §b§lMLGRush",
            "§3•§b● §3§lM§b§lLGRush", "§3•§b● §b§lM§3§lL§b§lGRush",
            "§3•§b● §b§lML§3§lG§b§lRush", "§3•§b● §b§lMLG§3§lR§b§lush", "§3•§b● §b§lMLGR§3§lu§b§lsh",
            "§3•§b● §b§lMLGRu§3§ls§b§lh", "§3•§b● §b§lMLGRus§3§lh", "§3•§b● §b§lMLGRush",
            "§3•§b● §b§lMLGRush", "§3•§b● §b§lMLGRush", "§3•§b● §b§lMLGRush"};

    /**
     * The player's PlayerInfo entry must already exist; the ingame layout also needs an enemy that
     * has its own entry. In any state other than LOBBY or INGAME, only the title and the top
     * divider are shown.
     */
    @Override
    public void set(Player player) {
        player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
        Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        // The objective is later found by its sidebar slot, not by these names.
        Objective objective = scoreboard.registerNewObjective("aaa", "bbb");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        objective.setDisplayName("§8•§7● §b§lMLGRush");
        // A higher score sits higher in the sidebar. Blank lines use one, two and three spaces
        // because every sidebar entry must be a distinct string.
        objective.getScore("§a§8§m---------------").setScore(11);

        switch (MLGRush.getInstance().getGameState()) {
            case LOBBY:
                {
                    // The entry "§c" renders as nothing by itself, so the line shows only this
                    // team's prefix and suffix.
                    Team x13 = scoreboard.registerNewTeam("x13");
                    x13.setPrefix("§8•§7● Dein ");
                    x13.setSuffix("§7Profil");
                    x13.addEntry("§c");
                    objective.getScore("§c").setScore(10);

                    Team x12 = scoreboard.registerNewTeam("x12");
                    x12.setPrefix("§8➜§e§a ");
                    x12.setSuffix(player.getName());
                    x12.addEntry("§a");
                    objective.getScore("§a").setScore(9);

                    objective.getScore("   ").setScore(8);

                    Team x7 = scoreboard.registerNewTeam("x7");
                    x7.setPrefix("§8•§7● Wins");
                    x7.setSuffix("§7");
                    x7.addEntry("§7");
                    objective.getScore("§7").setScore(7);

                    Team x6 = scoreboard.registerNewTeam("x6");
                    x6.setPrefix("§8➜§a§a ");
                    // Lifetime wins are drawn from the same map that update reads later.
                    x6.setSuffix("§a§e" + MLGRush.getInstance().getPlayerInfoMap().get(player.getUniqueId()).getTotalWins());
                    x6.addEntry("§6");
                    objective.getScore("§6").setScore(6);

                    objective.getScore("  ").setScore(5);

                    Team x4 = scoreboard.registerNewTeam("x4");
                    x4.setPrefix("§8•§7● Looses");
                    x4.setSuffix("§5");
                    x4.addEntry("§4");
                    objective.getScore("§4").setScore(4);

                    Team x3 = scoreboard.registerNewTeam("x3");
                    x3.setPrefix("§8➜§1§a ");
                    x3.setSuffix("§b§e" + MLGRush.getInstance().getPlayerInfoMap().get(player.getUniqueId()).getTotalLooses());
                    x3.addEntry("§3");
                    objective.getScore("§3").setScore(3);

                    objective.getScore(" ").setScore(2);

                    Team x1 = scoreboard.registerNewTeam("x1");
                    x1.setPrefix("§8");
                    x1.setSuffix("§8•§7● Rank");
                    x1.addEntry("§1");
                    objective.getScore("§1").setScore(1);

                    Team x0 = scoreboard.registerNewTeam("x0");
                    x0.setPrefix("§8➜§2§a ");
                    // A placeholder until update fills in the rank through team x0.
                    x0.setSuffix("§1§cLoading...");
                    x0.addEntry("§0");
                    objective.getScore("§0").setScore(0);

                    objective.getScore("§8§m---------------").setScore(-1);
                    break;
                }
            // The ingame layout registers no x0 team and no rank line.
            case INGAME:
                {
                    Team x13 = scoreboard.registerNewTeam("x13");
                    x13.setPrefix("§8•§7● Gegner");
                    x13.setSuffix("§7§a§b");
                    x13.addEntry("§c");
                    objective.getScore("§c").setScore(9);

                    Team x12 = scoreboard.registerNewTeam("x12");
                    x12.setPrefix("§8➜§e§a ");
                    x12.setSuffix(MLGRush.getInstance().getPlayerInfoMap().get(player.getUniqueId()).getEnemy().getName());
                    x12.addEntry("§a");
                    objective.getScore("§a").setScore(8);

                    objective.getScore("   ").setScore(7);

                    Team x7 = scoreboard.registerNewTeam("x7");
                    x7.setPrefix("§8•§7● Punkte");
                    x7.setSuffix("§7§b");
                    x7.addEntry("§7");
                    objective.getScore("§7").setScore(6);

                    Team x6 = scoreboard.registerNewTeam("x6");
                    x6.setPrefix("§8➜§a§a ");
                    PlayerInfo playerInfo = MLGRush.getInstance().getPlayerInfoMap().get(player.getUniqueId());
                    PlayerInfo targetInfo = MLGRush.getInstance().getPlayerInfoMap().get(playerInfo.getEnemy().getUniqueId());
                    // With 3 own wins and 1 enemy win, the line reads "3 : 1".
                    x6.setSuffix("§a§e" + playerInfo.getWins() + "§8 : §e" + targetInfo.getWins());
                    x6.addEntry("§6");
                    objective.getScore("§6").setScore(5);

                    objective.getScore("  ").setScore(4);

                    Team x4 = scoreboard.registerNewTeam("x4");
                    x4.setPrefix("§8•§7● Tode");
                    x4.setSuffix("§5");
                    x4.addEntry("§4");
                    objective.getScore("§4").setScore(3);

                    Team x3 = scoreboard.registerNewTeam("x3");
                    x3.setPrefix("§8➜§1§a ");
                    x3.setSuffix("§b§e" + MLGRush.getInstance().getPlayerInfoMap().get(player.getUniqueId()).getDeaths());
                    x3.addEntry("§3");
                    objective.getScore("§3").setScore(2);

                    // With no rank lines, the bottom divider moves up to score 1.
                    objective.getScore("§8§m---------------").setScore(1);
                    break;
                }
        }

        // The board is assigned only after every team and score is in place.
        player.setScoreboard(scoreboard);

    }

    @Override
    public void update(Player player) {
        // Players without a sidebar, such as those never passed through set, are skipped.
        if (player.getScoreboard() == null || player.getScoreboard().getObjective(DisplaySlot.SIDEBAR) == null) return;

        // The branch must match the state that set used, since the teams looked up here exist only
        // in that layout; call set again after the game state changes.
        if (MLGRush.getInstance().getGameState() == GameState.LOBBY) {
            player.getScoreboard().getTeam("x6").setSuffix("§a§e" + MLGRush.getInstance().getPlayerInfoMap().get(player.getUniqueId()).getTotalWins());
            player.getScoreboard().getTeam("x3").setSuffix("§b§e" + MLGRush.getInstance().getPlayerInfoMap().get(player.getUniqueId()).getTotalLooses());
            // The rank is fetched from the stats manager by the player's UUID string and replaces
            // "Loading...".
            player.getScoreboard().getTeam("x0").setSuffix("§1§e#" + Stats.getInstance().getStatsManager().getRanking(player.getUniqueId().toString()));
        } else {
            // The enemy's wins are looked up by the enemy's UUID in the same map.
            PlayerInfo playerInfo = MLGRush.getInstance().getPlayerInfoMap().get(player.getUniqueId());
            PlayerInfo targetInfo = MLGRush.getInstance().getPlayerInfoMap().get(playerInfo.getEnemy().getUniqueId());
            player.getScoreboard().getTeam("x6").setSuffix("§a§e" + playerInfo.getWins() + "§8 : §e" + targetInfo.getWins());
            player.getScoreboard().getTeam("x3").setSuffix("§b§e" + MLGRush.getInstance().getPlayerInfoMap().get(player.getUniqueId()).getDeaths());
        }
    }

    /**
     * Every 100 ticks the outer task starts an inner task that shows one frame per tick. The inner
     * task stops after 35 ticks, well before the next cycle begins.
     */
    public void animate() {
        Bukkit.getScheduler().scheduleSyncRepeatingTask(MLGRush.getInstance(), new Runnable() {
            @Override
            public void run() {
                    animationTick = 0;
                    task = Bukkit.getScheduler().scheduleSyncRepeatingTask(MLGRush.getInstance(), () -> {

                        // Once the tick equals the frame count, the last frame has been shown, and
                        // the task cancels itself without drawing anything more.
                        if (animationTick == titleFrames.length) {
                            Bukkit.getScheduler().cancelTask(task);
                            return;
                        }
                        for(Player all : Bukkit.getOnlinePlayers()) {
                            if(all.getScoreboard() != null) {
                                // Any exception is swallowed, so a board with no sidebar objective
                                // does not stop the loop for the remaining players.
                                try {
                                    all.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(titleFrames[animationTick]);
                                }catch(Exception e) {}

                            }
                        }
                        // The tick advances only after every player has been updated, so all of
                        // them see the same frame on a given tick.
                        animationTick++;
                    }, 1L, 1L);
            }
        }, 100L, 100L);
    }

}

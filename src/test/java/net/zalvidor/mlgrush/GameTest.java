/*
 * Plays whole rounds on the Arena map through console lines: the game start, falls, damage, block
 * rules, bed breaks, the ending countdown and quitting. A is team 1 and spawns at x 10.5 next to
 * the bed at x 8 and 7. B is team 2 and spawns at x -10.5.
 */
package net.zalvidor.mlgrush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.junit.Test;

public class GameTest {

    @Test
    public void gameStartsWithTeamsSidebarAndItems() throws Exception {
        // The 120 ticks cover the lobby countdown. Teleports and the kit come with the 121st tick,
        // which is why play() ticks 121.
        TestServer test = TestServer.start(TestServer.MAP).run("join A", "join B").tick(120);
        test.saw("[A actionbar] •● MLGRush│ Du musst noch 5x das Bett abbauen!").clear().tick(1).run("inv A", "ping");
        test.saw("[A gamemode] SURVIVAL", "[A teleport] world 10.5 65.0 0.5", "[B teleport] world -10.5 65.0 0.5", "[A inv] 0: STICK, 1, •● Knüppel, KNOCKBACK 1",
                "[A inv] 1: SANDSTONE, 10, \n", "[A inv] 2: STONE_PICKAXE, 1, , unbreakable", "MLGRush | Ingame");
        test.boardHas("B", "Gegner\n➜ A\n   \n•● Punkte\n➜ 0 : 0\n  \n•● Tode\n➜ 0");
        // The actionbar is sent again within the next 20 ticks, this time to B as well.
        test.clear().tick(20).saw("[B actionbar] •● MLGRush│ Du musst noch 5x das Bett abbauen!");
    }

    @Test
    public void fallTeleportsBackAndCountsTheDeath() throws Exception {
        TestServer test = TestServer.start(TestServer.MAP).play();
        test.player("A").getInventory().clear();
        // y 49.9 lies just below the death height of 50. Two ticks let the fall be noticed and
        // handled.
        test.run("move A 10 49.9 0").tick(2).run("inv A");
        // A's inventory was cleared before the fall, so the stick in slot 0 shows that the kit is
        // given out again on respawn.
        test.saw("[A teleport] world 10.5 65.0 0.5", "[A sound] NOTE_BASS", "[B sound] ITEM_PICKUP", "[A inv] 0: STICK");
        assertTrue(test.board("A").endsWith("Tode\n➜ 1\n---------------"));
        // The regex allows exactly two more teleports to spawn in the next ten ticks, and nothing
        // else in the output.
        assertTrue(test.clear().tick(10).out().matches("(\\[A teleport] world 10.5 65.0 0.5\n){2}"));
    }

    @Test
    public void damageIsZeroInGameAndTheFallAfterATeleportIsCancelled() throws Exception {
        // A is still in the lobby, where damage applies: 4 points of fall damage take health from
        // 20 to 16.
        TestServer test = TestServer.start(TestServer.MAP).run("join A", "damage A FALL 4");
        assertEquals(16, test.player("A").getHealth(), 0);
        List<Boolean> cancelled = new ArrayList<>();
        Bukkit.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onDamage(EntityDamageEvent event) {
                cancelled.add(event.isCancelled());
            }
        }, MLGRush.getInstance());
        // Moving to y 40 triggers the fall teleport. Only the two later FALL damages are recorded:
        // the first is cancelled and the second is not.
        test.run("join B").tick(121).run("move A 10 40 0").tick(2).run("damage A FALL 4", "damage A FALL 4");
        assertEquals(Arrays.asList(true, false), cancelled);
        // Health stays at 16 even though the second in-game damage was not cancelled, so in-game
        // damage takes no health.
        assertEquals(16, test.player("A").getHealth(), 0);
    }

    @Test
    public void blocksArePlacedOnlyInTheBorderBoxAndOnlyPlacedOnesBreak() throws Exception {
        TestServer test = TestServer.start(TestServer.MAP).run("setblock 0 60 0 SANDSTONE").play();
        // The two border corners are inside the box. x 21 and y 39 lie one block outside it, and y
        // 81 lies one block above it.
        test.run("place A 20 80 10 SANDSTONE", "place A -20 40 -10 SANDSTONE", "place A 21 80 10 SANDSTONE", "place A -20 39 -10 SANDSTONE",
                "place A 0 81 0 SANDSTONE", "break B 0 60 0", "break B 20 80 10");
        assertEquals(Material.AIR, test.block(20, 80, 10));
        assertEquals(Material.SANDSTONE, test.block(-20, 40, -10));
        assertEquals(Material.AIR, test.block(21, 80, 10));
        assertEquals(Material.AIR, test.block(-20, 39, -10));
        assertEquals(Material.AIR, test.block(0, 81, 0));
        // This block was set before the game, so it was never recorded as placed and B cannot
        // break it.
        assertEquals(Material.SANDSTONE, test.block(0, 60, 0));
        // B breaking A's bed at x 8 scores and turns every recorded placed block back to air,
        // including the one at the lower corner.
        test.run("break B 8 65 0");
        assertEquals(Material.AIR, test.block(-20, 40, -10));
    }

    @Test
    public void onlyTheEnemyBedGivesAPoint() throws Exception {
        // A breaking A's own bed gives no title, and the bed stays.
        TestServer test = TestServer.start(TestServer.MAP).play().run("break A 7 65 0").notSaw("title");
        test.player("A").getInventory().clear();
        test.run("break B 7 65 0", "inv A").saw("[B title]  / +", "[A teleport] world 10.5 65.0 0.5", "[B teleport] world -10.5 65.0 0.5", "[A inv] 0: STICK");
        // B's break of A's bed is cancelled too: the bed block remains after the point is given.
        assertEquals(Material.BED_BLOCK, test.block(7, 65, 0));
        test.boardHas("B", "➜ 1 : 0");
        test.boardHas("A", "➜ 0 : 1");
    }

    @Test
    public void endingNamesTheWinnerAndStartsTheLobbyAgain() throws Exception {
        // With MaxRounds 1, one enemy bed break ends the game, and the sandstone A placed is reset
        // to air.
        TestServer test = TestServer.start(TestServer.MAP, "MaxRounds: 1").play().run("place A 1 65 0 SANDSTONE", "break B 8 65 0", "ping");
        assertEquals(Material.AIR, test.block(1, 65, 0));
        test.saw("MLGRush | Ending").clear().tick(20).run("inv A");
        test.saw("[B] •● MLGRush│ Du hast gewonnen!", "[A] •● MLGRush│ Du hast verloren...", "[A teleport] world 1.5 64.0 1.5", "[A inv] 8: MAGMA_CREAM");
        // The restart countdown starts at 10 seconds. 180 ticks, nine seconds, later it reads 1
        // second, in the singular.
        test.saw("Der Server startet in 10 Sekunden neu.").clear().tick(180).saw("Der Server startet in 1 Sekunde neu.");
        // 21 more ticks end the countdown. Both players are kicked, the state goes back to Lobby,
        // and C can wait for a new round while the server keeps running.
        test.clear().tick(21).run("ping", "join C").tick(20);
        test.saw("[A kicked] •● MLGRush│ Die Runde startet neu.", "[B kicked]", "MLGRush | Lobby", "[C actionbar] •● MLGRush│ Warte auf einen weiteren Spieler...");
        assertFalse(test.server.isStopped());
    }

    @Test
    public void neededRestartStopsTheServer() throws Exception {
        // 222 ticks cover the same ending as above (20 + 180 + 21 ticks) plus one. With
        // NeededRestart set, the server stops instead of going back to the lobby.
        TestServer test = TestServer.start(TestServer.MAP, "MaxRounds: 1", "NeededRestart: true").play().run("break B 8 65 0").tick(222);
        assertTrue(test.saw("[A kicked]").server.isStopped());
    }

    @Test
    public void quitInGameEndsTheRoundForTheOther() throws Exception {
        TestServer test = TestServer.start(TestServer.MAP).play().run("quit A", "ping").saw("A hat das Spiel verlassen!", "MLGRush | Ending");
        // The remaining player is sent to the lobby spawn without any win message.
        test.clear().tick(20).saw("[B teleport] world 1.5 64.0 1.5").notSaw("gewonnen");
    }
}

/*
 * Checks the lobby phase: what a join sets up, the countdown once two players wait and its stop
 * when one leaves, the behaviour without a map, the chat format, the leave item and the animated
 * sidebar title.
 */
package net.zalvidor.mlgrush;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LobbyTest {

    @Test
    public void joinPreparesThePlayerAndWaitsForASecond() throws Exception {
        TestServer test = TestServer.start(TestServer.MAP).run("join A", "inv A");
        test.saw("[A gamemode] ADVENTURE", "A ist dem Spiel beigetreten.", "[A teleport] world 1.5 64.0 1.5", "[A inv] 8: MAGMA_CREAM, 1, •● Verlassen");
        test.boardHas("A", "Dein Profil\n➜ A\n   \n•● Wins\n➜ 0\n  \n•● Looses\n➜ 0\n \n•● Rank\n➜ Loading...");
        // Ten ticks after joining, the player is teleported to the lobby spawn once more. The
        // waiting actionbar follows ten ticks after that.
        test.clear().tick(10).saw("[A teleport] world 1.5 64.0 1.5");
        test.clear().tick(10).saw("[A actionbar] •● MLGRush│ Warte auf einen weiteren Spieler...");
        // The waiting message comes back within another 20 ticks.
        test.clear().tick(20).saw("Warte auf einen weiteren Spieler");
    }

    @Test
    public void secondJoinCountsDown() throws Exception {
        // The second join blanks A's actionbar and plays a level-up sound to both players.
        TestServer test = TestServer.start(TestServer.MAP).run("join A", "join B").saw("[A actionbar] \n", "[A sound] LEVEL_UP", "[B sound] LEVEL_UP");
        // Within 100 ticks the countdown runs from 5 seconds down to one, and one second is worded
        // in the singular.
        test.clear().tick(100).saw("Das Spiel beginnt in 5 Sekunden.", "Das Spiel beginnt in 2 Sekunden.", "Das Spiel beginnt in einer Sekunde.");
    }

    @Test
    public void quitDuringTheCountdownStopsIt() throws Exception {
        TestServer test = TestServer.start(TestServer.MAP).run("join A", "join B").tick(40).run("quit B");
        // Once B leaves, no further countdown line appears and A goes back to the waiting
        // actionbar.
        test.saw("B hat das Spiel verlassen!").clear().tick(40).notSaw("beginnt").saw("[A actionbar] •● MLGRush│ Warte auf einen weiteren Spieler...");
    }

    @Test
    public void withoutAMapNoRoundStarts() throws Exception {
        TestServer test = TestServer.start(null).saw("Es wurde keine Map eingerichtet...", "Es konnte kein LobbySpawn gefunden werden.")
                .run("join A").tick(20).saw("[A actionbar] •● MLGRush│ Der Server wurde nicht eingerichtet...");
        // The no-map message goes only to the player who just joined, and no countdown starts even
        // with two players.
        test.clear().run("join B").saw("[B] •● MLGRush│ Es wurde keine Map eingerichtet.").notSaw("[A]").tick(100).notSaw("beginnt");
    }

    @Test
    public void chatShowsNameAndPercent() throws Exception {
        // A '%' in a chat message reaches the output exactly as typed.
        TestServer.start(null).run("join A", "chat A 100% sicher").saw("A » 100% sicher");
    }

    @Test
    public void leaveItemKicks() throws Exception {
        TestServer.start(TestServer.MAP).run("join A", "use A 8").saw("[A kicked] •● MLGRush│ Du hast die Runde verlassen.", "A hat das Spiel verlassen!");
    }

    @Test
    public void sidebarTitleIsAnimated() throws Exception {
        TestServer test = TestServer.start(null).run("join A");
        boolean firstFrame = false;
        // The title changes from tick to tick. Within 110 ticks, one frame must have a single
        // bullet as its whole first line.
        for (int tick = 0; tick < 110 && !firstFrame; tick++) firstFrame = test.tick(1).board("A").startsWith("•\n");
        assertTrue(firstFrame);
    }
}

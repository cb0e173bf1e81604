package net.zalvidor.mlgrush.enums;

/**
 * Represents the current state of the game.
 *
 * This enum defines the different phases of the game:
 * - LOBBY: The waiting phase before the game starts.
 * - INGAME: The game is currently in progress.
 * - ENDING: The game has finished.
 */
public enum GameState {

    /**
     * The state where players wait for the game to start in the lobby.
     */
    LOBBY,

    /**
     * The state where the game is actively being played.
     */
    INGAME,

    /**
     * The state where the game has ended.
     */
    ENDING

}

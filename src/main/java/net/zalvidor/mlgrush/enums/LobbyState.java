package net.zalvidor.mlgrush.enums;

/**
 * Represents the state of the lobby.
 *
 * This enum defines the different phases of the lobby:
 * - START: The lobby before the game starts.
 * - END: The lobby after the game has ended.
 */
public enum LobbyState {

    /**
     * The lobby before the game starts.
     */
    START,

    /**
     * The lobby after the game has ended.
     */
    END

}

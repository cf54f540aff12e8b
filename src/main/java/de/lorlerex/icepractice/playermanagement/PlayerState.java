package de.lorlerex.icepractice.playermanagement;

/**
 * What a player is doing at the moment; listeners decide by it what a click, a drop or a hit does.
 */
public enum PlayerState {
    IDLE,
    INEVENT,
    INEVENTMATCH,
    INEDITOR,
    SPECTATING,
    STARTINGMATCH,
    INMATCH
}

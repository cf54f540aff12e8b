package de.lorlerex.icepractice.scoreboard;

/**
 * Board types are used to distinguish between two things:
 * 1. Which board will get displayed to a player
 * 2. Which part of the config file the scores are loaded from
 *
 * Each type represents one state in the practice plugin where you can have a specific scoreboard
 */
public enum  BoardType {
    /**
     * Each constant selects its own set of lines, loaded in ScoreBoardHandler.loadFromConfig.
     */
    IDLE,
    DUEL,
    STARTINGEVENT,
    PARTY,
    TEAMFIGHT,
    FFA,
    SUMOEVENT
}

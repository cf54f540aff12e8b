/*
 * Kinds of event; SumoEvent reports SUMO from getEventType.
 */
package de.lorlerex.icepractice.pvpevents.eventtypes;

public enum EventType {

    SUMO,
    KOTH,
    TOURNAMENT
}

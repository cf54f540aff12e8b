package de.lorlerex.icepractice.util;

import org.bukkit.entity.Player;

/**
 * Something that waits for a player to type a line in chat, such as a password.
 */
public interface ChatEntryUser {

    /**
     * Receives the line the player typed; it was not shown in chat.
     */
    void setText(Player typingPlayer, String text);
}

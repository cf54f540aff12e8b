/*
 * Checks server start, joining, lobby protections, the click limit and /tempban by typing console
 * lines through ServerTest.run. It then matches the printed text, the plug-in's data files and the
 * show dumps of a player's info, inventory and board. Each test runs on a new instance, so its
 * server starts on the first run call in an empty temporary folder. The lines given to one run
 * call execute in order, and their output is joined, so a later line sees what the earlier ones
 * did.
 */
package de.lorlerex.icepractice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The start, joining, the lobby and /tempban.
 */
class LobbyTest extends ServerTest {

    @Test
    void startWritesTheConfigsAndLoadsTheBoards() throws Exception {
        // Called with no lines, run only starts the server, and its start messages land in
        // startOutput rather than in the returned text.
        run();
        assertTrue(startOutput.toString("UTF-8").contains("[IcePractice] All scoreboards have been loaded."));
        String config = read("config.yml");
        // Passing the file text as the assertion message shows the whole config when a key is
        // missing.
        assertTrue(config.contains("highlight: §d") && config.contains("spawn:") && config.contains("scoreboard:"), config);
        for (String name : new String[] {"joinitems.yml", "arenas.yml", "kits.yml", "playerdata.yml"}) {
            assertTrue(dataFile(name).isFile(), name);
        }
    }

    @Test
    void joinGivesTheLobby() throws Exception {
        String joined = run("join Alice");
        // The join message is expected to be hidden from the output.
        assertFalse(joined.contains("joined the game"), joined);
        assertTrue(read("playerdata.yml").contains("name: Alice"));
        assertTrue(run("show Alice info").contains("world=world x=0.5 y=64.0 z=0.5 yaw=0.0 pitch=0.0 health=20.0/20.0 time=1000"));
        String inventory = run("show Alice inv");
        assertTrue(inventory.contains("slot 0: IRON_SWORD x1 name=§eUnranked lore=[§dFight for fun] unbreakable"), inventory);
        assertTrue(inventory.contains("slot 8: PAPER x1 name=§eLeaderboard"), inventory);
        // Counts the unbreakable items: nine markers split the dump into ten pieces, and ten minus
        // one gives one item for each of the nine hotbar slots.
        assertEquals(9, inventory.split("unbreakable").length - 1, inventory);
        run("join Bob");
        // Bob joins first so that the board's online count reads 2.
        String board = run("show Alice board");
        assertTrue(board.contains("board: §l§bIcePractice") && board.contains("§eOnline: §d2") && board.contains("§eIn fights: §d0"), board);
    }

    @Test
    void worldChangeAppliesTheTimeSettingAgain() {
        run("join Alice", "cmd Alice settings time night");
        // The night setting does not change the time at once: it still reads 1000 until the next
        // world change applies it as 14000.
        assertTrue(run("show Alice info").contains("time=1000"));
        run("world Alice nether");
        assertTrue(run("show Alice info").contains("world=nether") && run("show Alice info").contains("time=14000"));
    }

    @Test
    void dropsAreCancelledInTheLobbyButNotInCreative() {
        // The sword survives a drop in survival mode, while in creative mode the same drop clears
        // slot 0.
        run("join Alice", "click Alice 0", "drop Alice");
        assertTrue(run("show Alice inv").contains("slot 0: IRON_SWORD"));
        run("gamemode Alice CREATIVE", "drop Alice");
        assertFalse(run("show Alice inv").contains("slot 0:"));
    }

    @Test
    void damageInTheLobbyIsCancelled() {
        // Bob's 30 damage would exceed Alice's 20 health, so full health shows the hit was
        // cancelled.
        run("join Alice", "join Bob", "damage Alice 30 Bob");
        assertTrue(run("show Alice info").contains("health=20.0/20.0"));
    }

    @Test
    void moreThan22ClicksInASecondKick() {
        // 22 clicks stay within the limit, and the 100 ticks let that second pass; 23 clicks
        // followed by 20 ticks, one second, then trigger the kick.
        run("join Alice", "join Bob", "leftclick Bob 22", "tick 100");
        String kicked = run("leftclick Bob 23", "tick 20");
        assertTrue(kicked.contains("[kick Bob] Kicked for auto clicking."), kicked);
        // Other players get the notice, while only Bob is kicked.
        assertTrue(kicked.contains("[Alice] §cBob was kicked for auto clicking."), kicked);
        assertFalse(kicked.contains("[kick Alice]"));
    }

    @Test
    void tempBanKicksAndKeepsThePlayerOut() {
        run("join Alice", "join Bob");
        // Without op the permission check answers first, even though the arguments are complete.
        assertTrue(run("cmd Alice tempban Bob 3 cheating").contains("[Alice] §cYou do not have the permission to temporarily ban players!"));
        run("op Alice");
        // With op, three arguments lack the reason and give the usage line.
        assertTrue(run("cmd Alice tempban Bob 3").contains("[Alice] §c/tempban <player> <days> <reason>"));
        assertTrue(run("cmd Alice tempban Carl 3 cheating").contains("[Alice] §cCannot find this player."));
        String banned = run("cmd Alice tempban Bob 3 auto clicking");
        assertTrue(banned.contains("[kick Bob] You were banned from the server for 3 days.Reason: auto clicking"), banned);
        assertTrue(banned.contains("[broadcast] Bob was temporarily banned by Alice"), banned);
        String rejoin = run("join Bob");
        assertTrue(rejoin.contains("[kick Bob] You are banned from this server. Reason: auto clicking. Expires:"), rejoin);
        // The ban must carry an expiry date, so the refusal must not read never.
        assertFalse(rejoin.contains("[kick Bob] You are banned from this server. Reason: auto clicking. Expires: never"), rejoin);
    }
}

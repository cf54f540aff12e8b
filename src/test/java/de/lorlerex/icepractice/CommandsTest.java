/*
 * Drives the plugin through text commands on the test server and checks the chat lines, kicks and
 * YAML files that come back. Each test sends lines with run and reads a data file with read.
 * Together they cover the sidebar setting, permanent bans, arena and event arena setup, saving a
 * kit from the inventory and the leaderboard hotbar item.
 */
package de.lorlerex.icepractice;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The staff and player commands and the leaderboard item.
 */
class CommandsTest extends ServerTest {

    @Test
    void sidebarSettingStopsNewBoards() {
        run("join Alice");
        // maybe is not one of the accepted values, so the usage line comes back and nothing
        // changes.
        assertTrue(run("cmd Alice settings sidebar maybe").contains("[Alice] §c/settings <time|sidebar> <day|night|sunset|true|false>"));
        assertTrue(run("cmd Alice settings sidebar false").contains("[Alice] §eYour setting §dsidebar§e is now §dfalse§e."));
        run("join Bob");
        // Alice's board is not refreshed when Bob joins, so it still shows 1, while Bob's new
        // board counts 2.
        assertTrue(run("show Alice board").contains("§eOnline: §d1"));
        assertTrue(run("show Bob board").contains("§eOnline: §d2"));
    }

    @Test
    void banIsPermanent() {
        run("op Alice", "join Alice", "join Bob");
        assertTrue(run("cmd Alice ban Bob").contains("[Alice] §c/ban <player> <reason>"));
        String banned = run("cmd Alice ban Bob griefing the spawn");
        assertTrue(banned.contains("[kick Bob] You were permanently banned from the server.Reason: griefing the spawn"), banned);
        assertTrue(banned.contains("[broadcast] Bob was permanently banned by Alice"));
        // A later join shows the same reason with Expires: never, which is what makes the ban
        // permanent.
        assertTrue(run("join Bob").contains("Reason: griefing the spawn. Expires: never"));
    }

    @Test
    void arenaCommandsWriteArenasYml() throws Exception {
        run("join Alice");
        // Setup commands need operator rights; before op, Alice only gets the permission message.
        assertTrue(run("cmd Alice arena create a1").contains("[Alice] §cYou do not have the permission to set up arenas!"));
        run("op Alice");
        assertTrue(run("cmd Alice arena sumo a1 true").contains("[Alice] §cThis arena doesn't exist."));
        assertTrue(run("cmd Alice arena create a1").contains("[Alice] §eThe arena §da1§e has been created."));
        assertTrue(run("cmd Alice arena sumo a1 true").contains("[Alice] §da1§e is now a sumo arena."));
        // pos1 records Alice at 12 65 -3 and center records 0 70 0, which is why X 12, Z -3 and Y
        // 70 are looked for below.
        run("move Alice 12 65 -3", "cmd Alice arena pos1 a1", "move Alice 0 70 0", "cmd Alice arena center a1", "cmd Alice arena create a1");
        String arenas = read("arenas.yml");
        assertTrue(arenas.contains("sumo: true") && arenas.contains("X: 12.0") && arenas.contains("Z: -3.0")
                && arenas.contains("Y: 70.0") && arenas.contains("World: world"), arenas);
        // rename is not a subcommand, so only the usage is printed.
        assertTrue(run("cmd Alice arena rename a1").contains("§c/arena <create|pos1|pos2|center|sumo|delete> <name> [true|false]"));
        run("cmd Alice arena delete a1");
        // After delete, the arena name is gone from the file.
        assertFalse(read("arenas.yml").contains("a1"));
    }

    @Test
    void eventArenaCommandsCheckTheArenaExists() throws Exception {
        run("op Alice", "join Alice");
        // Setting a position of an event arena that was never created fails the same way it does
        // for normal arenas.
        assertTrue(run("cmd Alice eventarena pos1 e1").contains("[Alice] §cThis arena doesn't exist."));
        run("cmd Alice eventarena create e1", "move Alice 5 64 0", "cmd Alice eventarena pos1 e1",
                "move Alice 0 64 9", "cmd Alice eventarena spawn e1");
        assertTrue(run("cmd Alice eventarena create e1").contains("[Alice] §cThis arena already exists."));
        String arenas = read("arenas.yml");
        // Event arenas are stored under SumoEventArenas; X 5 comes from pos1 and Z 9 from the
        // spawn.
        assertTrue(arenas.contains("SumoEventArenas:") && arenas.contains("X: 5.0") && arenas.contains("Z: 9.0"), arenas);
        run("cmd Alice eventarena delete e1");
        assertTrue(run("cmd Alice eventarena delete e1").contains("[Alice] §cThis arena doesn't exist."));
    }

    @Test
    void kitCommandsSaveTheInventory() throws Exception {
        // The name Sharp_Blade is expected as Sharp Blade in kits.yml, and the potion's damage
        // value 16421 is expected as its itemDurability.
        run("op Alice", "join Alice", "give Alice 0 DIAMOND_SWORD name:Sharp_Blade DAMAGE_ALL:2",
                "give Alice 1 POTION 3 damage:16421", "give Alice 39 DIAMOND_HELMET");
        // Slots 2 to 8 are set to air so that the saved kit holds only the given items; no
        // STAINED_GLASS_PANE may end up in kits.yml.
        for (int slot = 2; slot <= 8; slot++) {
            run("give Alice " + slot + " AIR");
        }
        assertTrue(run("cmd Alice kit create nodebuff").contains("[Alice] §eThe kit §dnodebuff§e has been created."));
        // Slot 0 is clicked before kit icon, which is why the icon is saved as DIAMOND_SWORD.
        run("cmd Alice kit ranked nodebuff true", "cmd Alice kit combo nodebuff true", "click Alice 0", "cmd Alice kit icon nodebuff");
        String kits = read("kits.yml");
        assertTrue(kits.contains("itemDisplayName: Sharp Blade") && kits.contains("name: DAMAGE_ALL") && kits.contains("level: 2")
                && kits.contains("itemAmount: 3") && kits.contains("itemDurability: 16421") && kits.contains("itemName: DIAMOND_HELMET")
                && kits.contains("ranked: true") && kits.contains("combo: true") && kits.contains("name: DIAMOND_SWORD"), kits);
        assertFalse(kits.contains("STAINED_GLASS_PANE"), kits);
        assertTrue(run("cmd Alice kit sumo gapple true").contains("[Alice] §cThis kit doesn't exist."));
        assertTrue(run("cmd Alice kit delete nodebuff").contains("[Alice] §eThe kit §dnodebuff§e has been deleted."));
        assertTrue(run("cmd Alice kit setinv nodebuff").contains("[Alice] §cThis kit doesn't exist."));
    }

    @Test
    void leaderBoardItemShowsEachKitsTopPlayer() {
        run("op Alice", "join Alice", "cmd Alice kit create nodebuff", "cmd Alice kit create sumo");
        // Slot 8 of the lobby hotbar is the leaderboard item; with no ranked games played, Alice
        // tops each kit with the starting 1000 elo.
        String board = run("click Alice 8");
        assertTrue(board.contains("[Alice] §enodebuff: §dAlice§e (§d1000§e elo)"), board);
        assertTrue(board.contains("[Alice] §esumo: §dAlice§e (§d1000§e elo)"), board);
    }
}

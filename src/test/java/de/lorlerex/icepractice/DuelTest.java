/*
 * Plays whole fights on the test server. Players join with a given ping, click hotbar and menu
 * slots to queue, wait out ticks, take damage and move. Each test then checks chat, inventories,
 * player info, boards and packets. setUp and queueBobAndCarl build on arenaAndKit, kit and arena
 * from ServerTest, and the 61-tick waits cover the countdown before damage counts.
 */
package de.lorlerex.icepractice;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.junit.jupiter.api.Test;

/**
 * The queue, duels, the items and rules of a fight, after-match inventories and spectating.
 */
class DuelTest extends ServerTest {

    /**
     * Sets up arena a1 and the kit, and lets Bob and Carl join.
     */
    void setUp(String kit, String... kitFlags) {
        arenaAndKit(kit, kitFlags);
        // The numbers are the pings the boards show later: 35 ms for Bob and 80 ms for Carl.
        run("join Bob 35", "join Carl 80");
    }

    /**
     * Bob and Carl queue for the first kit from the ranked (slot 1) or unranked (slot 0) join item;
     * Bob waits first, so he stands at pos1.
     */
    String queueBobAndCarl(int joinItem) {
        return run("click Bob " + joinItem, "menuclick Bob 0", "click Carl " + joinItem, "menuclick Carl 0");
    }

    @Test
    void queueMenuQueuesAndTheLeaveItemLeaves() {
        setUp("nodebuff", "ranked true");
        // builduhc is created without the ranked flag, so the ranked menu must not list it, while
        // the unranked menu opened from slot 0 does.
        run("cmd Admin kit create builduhc", "click Bob 1");
        String ranked = run("show Bob menu");
        assertTrue(ranked.contains("menu: Ranked kits (9 slots)") && ranked.contains("slot 0: DIAMOND_SWORD x1 name=§enodebuff"), ranked);
        assertFalse(ranked.contains("builduhc"), ranked);
        assertTrue(run("click Bob 0", "show Bob menu").contains("slot 1: DIAMOND_SWORD x1 name=§ebuilduhc"));
        assertTrue(run("menuclick Bob 0").contains("[Bob] §eYou joined the unranked queue for §dnodebuff§e."));
        String waiting = run("show Bob inv");
        // While waiting, the hotbar holds only the leave item in slot 8; leaving gives the lobby
        // items back.
        assertTrue(waiting.contains("slot 8: REDSTONE x1 name=§cLeave queue") && !waiting.contains("slot 0:"), waiting);
        run("click Bob 8");
        assertTrue(run("show Bob inv").contains("slot 0: IRON_SWORD"));
        run("click Carl 0", "menuclick Carl 0");
        assertTrue(run("show Carl inv").contains("name=§cLeave queue"));
    }

    @Test
    void rankedDuelFromQueueToLobby() {
        setUp("nodebuff", "ranked true");
        queueBobAndCarl(1);
        // Bob queued first and stands at pos1 (x 10); Carl stands at x -10.
        assertTrue(run("show Bob info").contains("x=10.0 y=64.0") && run("show Carl info").contains("x=-10.0 y=64.0"));
        assertTrue(run("show Bob inv").contains("slot 0: DIAMOND_SWORD x1 name=Blade ench={DAMAGE_ALL=2}"));
        run("damage Bob 30 Carl");
        assertTrue(run("show Bob info").contains("health=20.0/20.0"), "no damage in the countdown");
        // 61 ticks are enough for the 3, 2 and 1 messages a second apart and the start.
        String countdown = run("tick 61");
        assertTrue(countdown.contains("[Bob] §eThe match starts in §d3§e...") && countdown.contains("[Carl] §eThe match starts in §d1§e..."), countdown);
        String board = run("show Bob board");
        // Each board shows the opponent, the two pings from join and a duration that starts at
        // 0:00.
        assertTrue(board.contains("§eOpponent: §dCarl") && board.contains("§eYour ping: §d35ms") && board.contains("§eTheir ping: §d80ms")
                && board.contains("§eDuration: §d0:00"), board);
        board = run("show Carl board");
        assertTrue(board.contains("§eYour ping: §d80ms") && board.contains("§eTheir ping: §d35ms"), board);

        // 25 damage is more than Carl's 20 health, so one hit ends the fight.
        String end = run("damage Carl 25 Bob");
        assertTrue(end.contains("[Carl] §dBob§e won the fight!"), end);
        // At equal 1000 elo each side moves by 16; in the rematch below, Bob is the favourite at
        // 1016 against 984 and gains only 15.
        assertTrue(end.contains("[Bob] §eElo: §dBob 1016§e (+16), §dCarl 984§e (-16)"), end);
        assertTrue(end.contains("[Carl] §eSee the inventory of §dBob§e with §d/inventory Bob"), end);
        assertTrue(run("tick 2").contains("[packet Bob] EntityStatus(entity=Carl, status=3)"));
        for (String player : new String[] {"Bob", "Carl"}) {
            // Both players end at the lobby spot 0.5 64 0.5 with the lobby hotbar.
            assertTrue(run("show " + player + " info").contains("x=0.5 y=64.0 z=0.5"));
            assertTrue(run("show " + player + " inv").contains("slot 0: IRON_SWORD"));
        }

        // The arena is free again, and the elo change is smaller for the favourite.
        queueBobAndCarl(1);
        run("tick 61");
        assertTrue(run("damage Carl 25 Bob").contains("§dBob 1031§e (+15), §dCarl 969§e (-15)"));
    }

    @Test
    void duelNeedsAFreeArenaOfItsKindAndSumoEndsByAFall() {
        run("op Admin", "join Admin", "join Bob", "join Carl");
        kit("sumo", "sumo true");
        // With no arena at all, Bob gets this message; when only a non-sumo arena exists, Carl
        // gets it, because the sumo kit needs a sumo arena.
        assertTrue(queueBobAndCarl(0).contains("[Bob] §cThere is no free arena for this fight."), "no arena at all");
        arena();
        assertTrue(queueBobAndCarl(0).contains("[Carl] §cThere is no free arena for this fight."), "no sumo arena");
        assertTrue(run("show Carl inv").contains("slot 0: IRON_SWORD"));

        run("cmd Admin arena sumo a1 true");
        queueBobAndCarl(0);
        // At y 61 Carl has not fallen far enough, while at 60.5 he has, and Bob wins.
        assertFalse(run("tick 61", "move Carl -10 61 0").contains("won the fight"));
        assertTrue(run("move Carl -10 60.5 0").contains("[Carl] §dBob§e won the fight!"));
    }

    @Test
    void soupHealsAndDropsAreRemoved() {
        setUp("nodebuff");
        queueBobAndCarl(0);
        // Bob drops from 20 to 10 health, and the soup in slot 1 heals him to 13.5, leaving a bowl
        // in that slot.
        run("tick 61", "damage Bob 10 Carl", "click Bob 1");
        String healed = run("show Bob info");
        assertTrue(healed.contains("health=13.5/20.0"), healed);
        assertTrue(run("show Bob inv").contains("slot 1: BOWL"));
        run("click Carl 1");
        assertTrue(run("show Carl inv").contains("slot 1: MUSHROOM_SOUP"), "kept at full health");
        run("click Bob 0", "drop Bob");
        // The dropped sword leaves the inventory at once, and the item on the ground is removed
        // after 200 ticks (199 plus 1).
        assertFalse(run("show Bob inv").contains("slot 0:"));
        assertFalse(run("tick 199").contains("removed"));
        assertTrue(run("tick 1").contains("[item] DIAMOND_SWORD removed"));
    }

    @Test
    void customKitBooksEquipTheCustomKit() throws Exception {
        // Writes playerdata.yml by hand with one custom kit, number 1 named Archer, under the id
        // the server gives an offline player named Bob.
        Files.createDirectories(dataFile("").toPath());
        String bob = UUID.nameUUIDFromBytes("OfflinePlayer:Bob".getBytes(StandardCharsets.UTF_8)).toString();
        Files.write(dataFile("playerdata.yml").toPath(), ("players:\n  " + bob + ":\n    name: Bob\n    customkits:\n"
                + "      nodebuff:\n        '1':\n          name: Archer\n          inventory:\n            slots:\n"
                + "              '0':\n                itemName: BOW\n                itemAmount: 1\n                itemDurability: 0\n"
                + "              '1':\n                itemName: ARROW\n                itemAmount: 16\n                itemDurability: 0\n")
                .getBytes(StandardCharsets.UTF_8));
        setUp("nodebuff");
        queueBobAndCarl(0);
        // Bob's custom kit shows up as a book named after it in slot 0, while Carl, who has none,
        // gets the kit's sword.
        assertTrue(run("show Bob inv").contains("slot 0: BOOK x1 name=Archer ench={DURABILITY=1}"));
        assertTrue(run("show Carl inv").contains("slot 0: DIAMOND_SWORD"));
        assertTrue(run("click Bob 0").contains("[Bob] §eYou got the kit §dArcher§e."));
        assertTrue(run("show Bob inv").contains("slot 1: ARROW x16"));
        run("give Bob 2 BOOK name:Ghost DURABILITY:1");
        // A book whose name matches none of the custom kits gives an error instead of a kit.
        assertTrue(run("click Bob 2").contains("[Bob] §cError while trying to find your custom kit Ghost"));
    }

    @Test
    void comboKitsHaveNoHitDelay() {
        setUp("combo", "combo true");
        queueBobAndCarl(0);
        // During the fight a combo kit sets no hit delay; Bob's deadly hit sends him back to the
        // lobby, where the delay is 20 again.
        assertTrue(run("show Bob info").contains("noDamageTicks=0"));
        run("tick 61", "damage Bob 25 Carl");
        assertTrue(run("show Bob info").contains("noDamageTicks=20"));

        // A team fight: Alice dies and goes back before the end.
        run("join Alice", "join Dan", "click Bob 4", "cmd Alice party join Bob", "click Carl 4", "cmd Dan party join Carl",
                "click Bob 1", "menuclick Bob 0", "click Carl 1", "menuclick Carl 0", "tick 61", "damage Alice 25 Dan", "click Alice 8");
        assertTrue(run("show Alice info").contains("noDamageTicks=20"));
    }

    @Test
    void afterMatchInventoryShowsTheLosersItems() {
        setUp("nodebuff");
        queueBobAndCarl(0);
        // The saved health is 15.0, what Carl had after the first hit of 5, not after the hit that
        // ended the fight.
        run("tick 61", "damage Carl 5 Bob", "damage Carl 20 Bob");
        assertTrue(run("cmd Bob inventory Nobody").contains("[Bob] §cThere is no inventory of this player."));
        run("cmd Bob inventory Carl");
        String inventory = run("show Bob menu");
        // The copy keeps slots 0 to 39 of Carl's inventory, so the soup is still in slot 1, and
        // the health item is in the last slot, 44.
        assertTrue(inventory.contains("menu: Carl's inventory (45 slots)") && inventory.contains("slot 1: MUSHROOM_SOUP")
                && inventory.contains("slot 44: SPECKLED_MELON x1 name=§cHealth: 15.0"), inventory);
    }

    @Test
    void spectatorWatchesCannotHitAndGoesBack() {
        setUp("nodebuff");
        queueBobAndCarl(0);
        run("tick 61", "join Dan");
        // Eve never joined, and Admin is online but not fighting, so both requests are refused.
        assertTrue(run("cmd Dan spectate Eve").contains("[Dan] §cCannot find this player."));
        assertTrue(run("cmd Dan spectate Admin").contains("[Dan] §cThis player is not in a fight."));
        assertTrue(run("cmd Dan spectate Bob").contains("[Carl] §dDan§e is now spectating."));
        // The spectator is put at 0 70 0, flying, with only the back item in slot 8.
        assertTrue(run("show Dan info").contains("x=0.0 y=70.0 z=0.0") && run("show Dan info").contains("flying=true"));
        assertTrue(run("show Dan inv").contains("slot 8: REDSTONE x1 name=§cBack to spawn"));
        // Hits by a spectator and hits on a spectator are both ignored, so no one loses health and
        // the fight goes on.
        assertFalse(run("damage Bob 25 Dan").contains("won the fight"));
        run("damage Dan 25 Bob");
        assertTrue(run("show Bob info").contains("health=20.0/20.0") && run("show Dan info").contains("health=20.0/20.0"));
        // The back item tells the fighters that Dan left, and gives him back his lobby items and
        // normal, non-flying movement.
        assertTrue(run("click Dan 8").contains("[Bob] §dDan§e is no longer spectating."));
        assertTrue(run("show Dan inv").contains("slot 0: IRON_SWORD") && run("show Dan info").contains("flying=false"));
    }
}

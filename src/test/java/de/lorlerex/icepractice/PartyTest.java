/*
 * Drives parties of two and three players through the hotbar items and /party commands, then
 * checks the chat lines, menus, positions and boards that follow. In the lobby, clicking slot 4
 * creates a party, and for a member it describes the party. In a party, slot 0 sends duel
 * requests, 1 opens the queue, 2 opens party events and 8 leaves the party or the queue; menuclick
 * picks a menu slot. Fights use the arena and kit from arenaAndKit, whose pos1 at x 10 and pos2 at
 * x -10 show each team's side, and tick advances the server so fights start and boards refresh.
 */
package de.lorlerex.icepractice;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Parties: their items and board, the party queue, duel requests, split fights and FFAs.
 */
class PartyTest extends ServerTest {

    /**
     * Sets up arena a1 and kit nodebuff; Alice leads a party with Bob, Carl one with Dan.
     */
    void twoParties() {
        // The arena and the nodebuff kit must exist before any party fight or queue can start.
        arenaAndKit("nodebuff");
        run("join Alice", "join Bob", "join Carl", "join Dan", "click Alice 4", "cmd Bob party join Alice",
                "click Carl 4", "cmd Dan party join Carl");
    }

    @Test
    void partyItemsBoardInfoAndLeaving() {
        run("join Alice", "join Bob", "join Carl");
        // Creating a party swaps the lobby items for party items, with the duel sword in slot 0.
        assertTrue(run("click Alice 4").contains("[Alice] §eYou created a party."));
        assertTrue(run("show Alice inv").contains("slot 0: DIAMOND_SWORD x1 name=§eParty duel"));
        // Joining needs the target to lead a party, and Carl leads none yet.
        assertTrue(run("cmd Bob party join Carl").contains("[Bob] §cThis player doesn't lead a party."));
        assertTrue(run("cmd Bob party join Alice").contains("[Alice] §dBob§e joined the party."));
        String board = run("show Alice board");
        assertTrue(board.contains("§eLeader: §dAlice") && board.contains("§eMembers: §d2"), board);
        // For a member, slot 4 lists the party instead of creating another.
        assertTrue(run("click Bob 4").contains("[Bob] §eLeader: §dAlice§e, members (§d2§e): §dAlice§e, §dBob"));
        // Slots 0, 1 and 2 are leader actions and are refused to members.
        assertTrue(run("click Bob 0").contains("[Bob] §cOnly the party's leader can send duel requests."));
        assertTrue(run("click Bob 1").contains("[Bob] §cOnly the party's leader can join queues."));
        assertTrue(run("click Bob 2").contains("[Bob] §cOnly the party's leader can create party events."));
        assertTrue(run("cmd Bob party join Alice").contains("[Bob] §cYou are already in a party."));

        // A member who leaves gets the lobby items back, and the leader's board drops to one
        // member.
        assertTrue(run("click Bob 8").contains("[Alice] §dBob§e left the party."));
        assertTrue(run("show Bob inv").contains("slot 0: IRON_SWORD") && run("show Alice board").contains("§eMembers: §d1"));
        run("cmd Bob party join Alice");
        // When the leader leaves instead, the party breaks up and every member returns to the
        // lobby items.
        assertTrue(run("click Alice 8").contains("[Bob] §eThe leader left, so the party broke up."));
        assertTrue(run("show Bob inv").contains("slot 0: IRON_SWORD") && run("show Alice inv").contains("slot 0: IRON_SWORD"));
        // The broken-up party can no longer be joined.
        assertTrue(run("cmd Bob party join Alice").contains("[Bob] §cThis player doesn't lead a party."));
    }

    @Test
    void partyQueueMatchesTwoPartiesInATeamFight() {
        twoParties();
        run("click Alice 1");
        // The first queue menu slot is the nodebuff kit, and the notice reaches members too.
        assertTrue(run("menuclick Alice 0").contains("[Bob] §eYour party joined the queue for §dnodebuff§e."));
        assertTrue(run("show Bob inv").contains("slot 8: REDSTONE x1 name=§cLeave party queue"));
        // Only the leader may leave the queue, and afterwards the party items come back.
        assertTrue(run("click Bob 8").contains("[Bob] §cOnly the party's leader can do this."));
        assertTrue(run("click Alice 8").contains("[Bob] §eYour party left the queue."));
        assertTrue(run("show Bob inv").contains("slot 0: DIAMOND_SWORD x1 name=§eParty duel"));

        // Both parties queue for the same kit, so they are paired, and the 61 ticks let the fight
        // begin.
        run("click Alice 1", "menuclick Alice 0", "click Carl 1", "menuclick Carl 0", "tick 61");
        // Alice's party stands at pos1 (x 10), Carl's at pos2 (x -10).
        assertTrue(run("show Bob info").contains("x=10.0") && run("show Dan info").contains("x=-10.0"));
        assertTrue(run("show Dan board").contains("§eTeam 1: §d2 left"));
        // Carl's 25 damage exceeds Alice's 20 health, but Bob still stands, so the fight goes on.
        assertFalse(run("damage Alice 25 Carl").contains("won the fight"));
        // Team 1's count falls to 1 only after a further 20 ticks, so the board follows ticks
        // rather than the death itself.
        assertTrue(run("tick 20", "show Dan board").contains("§eTeam 1: §d1 left"));
        // The dead Alice is given the item to go back to spawn.
        assertTrue(run("show Alice inv").contains("name=§cBack to spawn"));
        // Bob's death leaves Alice's team empty, so Carl and Dan win.
        assertTrue(run("damage Bob 25 Dan").contains("[Alice] §dCarl§e, §dDan§e won the fight!"));
        // After the fight both parties get their party items back and stay together.
        assertTrue(run("show Alice inv").contains("name=§eParty duel") && run("show Dan board").contains("§eLeader: §dCarl"));
    }

    @Test
    void partyDuelRequestIsAcceptedByTheLeader() {
        twoParties();
        run("click Alice 0");
        // The duel menu lists the other party leaders as heads.
        assertTrue(run("show Alice menu").contains("slot 0: SKULL_ITEM x1 name=§eCarl"));
        run("menuclick Alice 0");
        // The first menuclick picks Carl and the second picks the kit, which sends the request to
        // Carl.
        String request = run("menuclick Alice 0");
        assertTrue(request.contains("[Carl] §dAlice§e's party asks for a duel with §dnodebuff§e. Accept with §d/party accept Alice"), request);
        // Only a leader may accept, and only a request from a party that asked.
        assertTrue(run("cmd Dan party accept Alice").contains("[Dan] §cOnly the party's leader can do this."));
        assertTrue(run("cmd Carl party accept Bob").contains("[Carl] §cThis player doesn't lead a party."));
        run("cmd Carl party accept Alice");
        // Accepting starts the fight, with the asking party at pos1 and the accepting one at pos2.
        assertTrue(run("show Carl info").contains("x=-10.0") && run("show Bob info").contains("x=10.0"));
        // The request is used up once it is accepted.
        assertTrue(run("cmd Carl party accept Alice").contains("[Carl] §cThis party didn't ask you for a duel."));
    }

    @Test
    void partyMenusCloseWhenThereIsNoKit() {
        run("join Alice", "join Bob", "join Carl", "click Alice 4", "cmd Bob party join Alice", "click Carl 4");
        // Without a kit the duel menu cannot offer a choice and closes; the event menu does the
        // same in the next steps.
        assertTrue(run("click Alice 0", "menuclick Alice 0").contains("[Alice] §cThere is no kit to choose."));
        assertTrue(run("show Alice menu").contains("no menu"));
        run("click Alice 2", "menuclick Alice 1");
        assertTrue(run("show Alice menu").contains("no menu"));
    }

    @Test
    void partyEventsSplitAndFreeForAll() {
        arenaAndKit("nodebuff");
        run("join Alice", "join Bob", "join Carl", "click Alice 4");
        // A party of one is refused party events.
        assertTrue(run("click Alice 2").contains("[Alice] §cYour party needs more members for this."));
        run("cmd Bob party join Alice", "cmd Carl party join Alice", "click Alice 2");
        assertTrue(run("show Alice menu").contains("slot 1: GOLD_SWORD x1 name=§eFFA"));
        // The FFA is at menu slot 1 and the kit then at slot 0.
        run("menuclick Alice 1", "menuclick Alice 0", "tick 61");
        assertTrue(run("show Carl board").contains("§eAlive: §d3"));
        // With three alive, one death does not end an FFA.
        assertFalse(run("damage Bob 25 Alice").contains("won the fight"));
        assertTrue(run("damage Carl 25 Alice").contains("[Bob] §dAlice§e won the fight!"));

        // Split is at menu slot 0: the three members become teams of one and two on opposite
        // sides.
        run("click Alice 2", "menuclick Alice 0", "menuclick Alice 0", "tick 61");
        String board = run("show Bob board");
        assertTrue(board.contains("§eTeam 1: §d1 left") && board.contains("§eTeam 2: §d2 left"), board);
        assertTrue(run("show Alice info").contains("x=10.0") && run("show Carl info").contains("x=-10.0"));
    }
}

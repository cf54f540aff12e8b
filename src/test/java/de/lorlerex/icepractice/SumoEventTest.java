/*
 * Plays hosted sumo events through console lines. Admin builds event arena e1, and players host or
 * join with /event, typing any password in chat. They wait out the start, and fight paired
 * matches, where a fighter is eliminated by moving below the arena. The pairing is read from the
 * printed text through MATCH and fighters, so later steps use the names that come back. Tick lines
 * advance the server through the waiting time, countdowns and match starts.
 */
package de.lorlerex.icepractice;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Hosted sumo events: hosting, joining with a password, the matches and spectating them.
 */
class SumoEventTest extends ServerTest {

    /**
     * Captures the two names of a match announcement, each set between the §d and §e colour codes.
     */
    private static final Pattern MATCH = Pattern.compile("Starting match between §d(\\w+)§e and §d(\\w+)§e");

    /**
     * Staff player Admin sets up event arena e1: pos1 at x 5, pos2 at x -5, the spawn at z 10.
     */
    void eventArena() {
        run("cmd Admin eventarena create e1", "move Admin 5 64 0", "cmd Admin eventarena pos1 e1",
                "move Admin -5 64 0", "cmd Admin eventarena pos2 e1", "move Admin 0 64 10", "cmd Admin eventarena spawn e1");
    }

    /**
     * @return the two fighters of the match that the output started
     */
    String[] fighters(String output) {
        Matcher matcher = MATCH.matcher(output);
        // Only the first announcement in the output is read; a missing one fails with the whole
        // output as the message.
        assertTrue(matcher.find(), output);
        return new String[] {matcher.group(1), matcher.group(2)};
    }

    @Test
    void eventWithPasswordRunsToAWinner() {
        run("op Admin", "join Admin");
        eventArena();
        run("join Alice", "join Bob", "join Carl", "join Dan");
        // Hosting with an argument makes that word the password, and the event gets id 1.
        String hosted = run("cmd Alice event host secret");
        assertTrue(hosted.contains("[broadcast] §dAlice§e hosts a §dSumo§e event (id §d1§e). Join with §d/event join 1§e, it needs a password."), hosted);
        // The host is sent to the event spawn at z 10 and given the leave item in slot 8.
        assertTrue(run("show Alice info").contains("x=0.0 y=64.0 z=10.0") && run("show Alice inv").contains("slot 8: REDSTONE x1 name=§cLeave Event"));
        assertTrue(run("cmd Bob event join 1").contains("[Bob] §eType the password of the event in chat."));
        // The password is handled on the next tick, and the typed word is not shown to anyone.
        String typed = run("chat Bob secret", "tick");
        assertFalse(typed.contains("secret"), typed);
        assertTrue(typed.contains("[Alice] §dBob§e joined the event (§d2§e players)."), typed);
        // The password check is case-sensitive, so Secret is refused.
        assertTrue(run("cmd Carl event join 1", "chat Carl Secret", "tick").contains("[Carl] §cWrong password."));
        run("cmd Carl event join 1", "chat Carl secret", "tick 20");
        assertTrue(run("show Carl board").contains("§ePlayers: §d3"));
        // Fighters cannot hurt each other while the event waits to start.
        assertTrue(run("damage Carl 30 Bob", "show Carl info").contains("health=20.0/20.0"), "no damage while waiting");

        // 1200 ticks, one minute at 20 ticks a second, reach the start; the hosting broadcast
        // appears again within that span.
        String started = run("tick 1200");
        assertTrue(started.contains("[broadcast] §dAlice§e hosts a §dSumo§e event") && started.contains("[Carl] §eThe event starts now."), started);
        String[] first = fighters(started);
        String position = run("move " + first[0] + " 5 50 0", "show " + first[0] + " info");
        // During the match countdown a fighter is held at the pos1 spot: a move to x 5 y 50 is
        // undone back to y 64.
        assertTrue(position.contains("x=5.0 y=64.0 z=0.0"), "frozen in the countdown: " + position);
        run("tick 60");
        // Alice, Bob and Carl joined, so three are left when the first match begins; Dan is not an
        // entrant.
        assertTrue(run("show " + first[0] + " board").contains("§ePlayers left: §d3"));

        // Dan can watch a match without having joined, and he stops through slot 8.
        String spectate = run("cmd Dan spectate " + first[0]);
        assertTrue(spectate.contains("[Dan] §eYou are watching") && run("show Dan inv").contains("name=§cBack to spawn"), spectate);
        assertTrue(run("click Dan 8").contains("[Dan] §eYou stopped spectating."));

        // Moving below the arena's y 64 eliminates the fighter, and the opponent is named as the
        // one who eliminated him.
        String eliminated = run("move " + first[1] + " -5 60 0");
        assertTrue(eliminated.contains("§d" + first[1] + "§e was eliminated by §d" + first[0]), eliminated);
        assertTrue(run("show " + first[1] + " inv").contains("slot 0: IRON_SWORD"));
        // 40 ticks after an elimination, the next match is announced.
        String[] last = fighters(run("tick 40"));
        // Dan watches the last match to its end: he goes back to spawn and is never paired.
        String won = run("tick 61", "cmd Dan spectate " + last[0], "move " + last[1] + " -5 60 0", "tick 40");
        assertTrue(won.contains("(§d2§e players)") && won.contains("[broadcast] §d" + last[0] + "§e won the §dSumo Event§e!"), won);
        for (String player : new String[] {"Alice", "Bob", "Carl", "Dan"}) {
            assertTrue(run("show " + player + " info").contains("x=0.5 y=64.0 z=0.5"), player);
        }
    }

    @Test
    void eventNeedsAnArenaAndPlayers() {
        run("op Admin", "join Admin");
        eventArena();
        run("cmd Admin eventarena delete e1", "join Alice");
        // After e1 is deleted no arena is left, so hosting fails and no event with id 1 exists.
        assertTrue(run("cmd Alice event host").contains("[Alice] §cThere is no arena that can be used for a Sumo Event."));
        assertTrue(run("cmd Alice event join 1").contains("[Alice] §cThere is no event with this id to join."));
        eventArena();
        String hosted = run("cmd Alice event host");
        // Hosting with no argument creates an event without a password, here with id 2.
        assertTrue(hosted.contains("/event join 2§e.") && !hosted.contains("password"), hosted);
        // A host alone is not enough; the event then ends and Alice is sent back to spawn.
        assertTrue(run("tick 1200").contains("[Alice] §cThere are not enough players to start the event."));
        assertTrue(run("show Alice info").contains("x=0.5 y=64.0 z=0.5"), "the event ends");
        // The winner leaves before being named: the event ends without a winner.
        run("join Bob", "cmd Alice event host", "cmd Bob event join 3", "tick 1200", "tick 61", "move Bob -5 60 0", "click Alice 8");
        // Bob falls in the only match, and Alice leaves through slot 8 within the 40 ticks before
        // a winner would be named.
        String left = run("tick 40");
        assertFalse(left.contains("[console]") || left.contains("won"), left);
    }

    @Test
    void leaveItemLeavesAndTheEventIsFullAt80() {
        run("op Admin", "join Admin");
        eventArena();
        run("join Host", "cmd Host event host", "join Leaver", "cmd Leaver event join 1");
        // Leaving through slot 8 drops the count to the host alone and gives back the lobby items.
        assertTrue(run("click Leaver 8").contains("[Host] §dLeaver§e left the event (§d1§e players)."));
        assertTrue(run("show Leaver inv").contains("slot 0: IRON_SWORD"));
        // The host plus P2 to P80 make 80 players, the limit, so Leaver cannot rejoin.
        for (int i = 2; i <= 80; i++) {
            run("join P" + i, "cmd P" + i + " event join 1");
        }
        assertTrue(run("cmd Leaver event join 1").contains("[Leaver] §cThis event is full."));
    }
}

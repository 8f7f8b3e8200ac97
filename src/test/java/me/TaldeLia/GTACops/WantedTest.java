/*
 * Follows a murder and what it sets off: the killer's counters in GTACops.data, the title and
 * broadcast, the pig zombie cops and their timeout, and the ways a wanted player is cleared again,
 * by being killed, by a cop's lethal hit or by a cheat card. Cheat card drops, the bounty for a
 * wanted victim and the bypass permission are covered too.
 */
package me.TaldeLia.GTACops;

import static me.TaldeLia.GTACops.Host.STARS1;
import static me.TaldeLia.GTACops.Host.data;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.ChatColor;
import org.bukkit.entity.PigZombie;
import org.junit.jupiter.api.Test;

/** Murders, the cops they bring, getting caught, cheat cards and bounties. */
class WantedTest {

    @Test
    void murderMakesTheKillerWantedAndSendsCops() throws Exception {
        Host h = new Host().run("join Steve", "join Alex", "kill Steve Alex");
        assertEquals(1, data("Kills.Steve"));
        assertEquals(1, data("WantLvL.Steve"));
        assertTrue(h.saw("Steve title", Msgs.KTitle1 + " / " + Msgs.KSubTitle1));
        assertTrue(h.saw("broadcast", Msgs.BroadCastPrefix + ChatColor.YELLOW + "Steve" + Msgs.BroadCastMessage + STARS1));
        // One murder brings two cops, each at health 20 in wooden sword and leather gear, all
        // aimed at the killer.
        assertEquals(2, h.cops().size());
        for (PigZombie cop : h.cops()) {
            assertSame(h.player("Steve"), cop.getTarget());
            assertEquals(20, cop.getHealth());
            assertTrue(cop.getEquipment().toString().startsWith("hand WOOD_SWORD x1, helmet LEATHER_HELMET"));
        }
        // Cops last 1200 ticks: at 1199 none has left, one tick later all are gone and the killer
        // is told.
        h.run("tick 1199");
        assertFalse(h.saw("Steve", Msgs.CopEscape));
        h.run("tick 1");
        assertTrue(h.cops().isEmpty());
        assertTrue(h.saw("Steve", Msgs.CopEscape));
        // The wanted victim is punished and cleared.
        h.run("kill Alex Steve");
        assertTrue(h.saw("console", "issued server command: /clear Steve"));
        assertEquals(0, data("WantLvL.Steve"));
        assertEquals(0, data("Kills.Steve"));
        // A kill in a world not listed counts nothing.
        h.run("tp Alex nether 0 64 0", "kill Alex Steve");
        assertEquals(1, data("Kills.Alex"));
    }

    @Test
    void noEscapeMessageWhenEveryCopDied() throws Exception {
        Host h = new Host().run("join Steve", "join Alex", "kill Steve Alex");
        for (PigZombie cop : h.cops()) {
            h.run("kill Steve " + cop.getEntityId());
        }
        h.run("tick 1200");
        assertFalse(h.saw("Steve", Msgs.CopEscape));
    }

    @Test
    void aCopsLethalHitClearsThePlayerAndRemovesNearCops() throws Exception {
        Host h = new Host().run("join Steve", "join Alex", "kill Steve Alex");
        int cop = h.cops().get(0).getEntityId();
        // A 5-damage hit changes nothing; only the lethal 100 clears Steve and removes the cops
        // near him.
        h.run("hit " + cop + " Steve 5");
        assertEquals(1, data("WantLvL.Steve"));
        assertEquals(2, h.cops().size());
        h.run("hit " + cop + " Steve 100");
        assertEquals(0, data("WantLvL.Steve"));
        assertEquals(0, data("Kills.Steve"));
        assertTrue(h.saw("console", "issued server command: /clear Steve"));
        assertTrue(h.cops().isEmpty());
    }

    @Test
    void killedCopDropsACheatCard() throws Exception {
        Host h = new Host().run("join Steve", "join Alex", "kill Steve Alex");
        // With Chance at 101 the card must drop from this cop kill.
        GTACops.config.set("Chance", 101);
        h.run("kill Steve " + h.cops().get(0).getEntityId());
        assertTrue(h.saw("drops of PigZombie", "[PAPER x1 \"" + Msgs.CheatCard + "\"]"));
    }

    @Test
    void cheatCardClearsTheLevelAndKillsNearCops() throws Exception {
        // Clicking while not wanted answers DecreaseWant1 and uses no card, as the amount of 2
        // shows.
        Host h = new Host().run("join Admin", "op Admin", "join Steve", "Admin /givecheat Steve 2", "click Steve");
        assertTrue(h.saw("Steve", Msgs.DecreaseWant1));
        assertEquals(2, h.player("Steve").getItemInHand().getAmount());
        h.run("join Alex", "kill Steve Alex", "click Steve");
        assertEquals(0, data("WantLvL.Steve"));
        assertEquals(0, data("Kills.Steve"));
        assertEquals(1, h.player("Steve").getItemInHand().getAmount());
        assertTrue(h.cops().isEmpty());
    }

    @Test
    void bountyIsPaidForWantedVictimsOnly() throws Exception {
        Host h = new Host().run("join Steve", "join Alex", "kill Steve Alex");
        assertEquals(0, GTACops.econ.getBalance(h.player("Steve")));
        h.run("kill Alex Steve");
        // Steve earns nothing for killing unwanted Alex; Alex's kill of level 1 Steve pays 250,
        // the reward per level times 1.
        assertEquals(250, GTACops.econ.getBalance(h.player("Alex")));
        assertTrue(h.saw("Alex", Msgs.Reward + 250));
    }

    @Test
    void bypassPermissionKeepsCopsAway() throws Exception {
        // With the bypass permission the murder still counts, but no cop spawns.
        Host h = new Host().run("join Steve", "perm Steve GTACops.user.bypass", "join Alex", "kill Steve Alex");
        assertEquals(1, data("WantLvL.Steve"));
        assertTrue(h.cops().isEmpty());
    }
}

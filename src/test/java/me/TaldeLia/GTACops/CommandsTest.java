/*
 * Drives the player and admin commands end to end: each test starts a fresh Host, sets up players
 * through console lines for joins, permissions, money, positions, held items, kills and hits, then
 * types commands as those players. Results are checked in the log through saw, in GTACops.data, in
 * the economy balances and on entities and compass targets.
 */
package me.TaldeLia.GTACops;

import static me.TaldeLia.GTACops.Host.STARS1;
import static me.TaldeLia.GTACops.Host.data;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.PigZombie;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The players' and admins' commands, as players type them. */
class CommandsTest {

    @Test
    void helpPagesNeedGTACopsHelp() throws Exception {
        // Steve reaches both help pages with no permission set, so GTACops.help is granted by
        // default; setting it false takes it from Alex alone.
        Host h = new Host().run("join Steve", "Steve /gtacops", "Steve /gtacops 2", "join Alex", "perm Alex GTACops.help false",
                "Alex /gtacops");
        assertTrue(h.saw("Steve", ChatColor.BLUE + "   /murders :" + ChatColor.GOLD + " Checks your murders registered by Cops."));
        assertTrue(h.saw("Steve", ChatColor.BLUE + "   /gtacopsreload  :" + ChatColor.GOLD + " Reloads the GTACops config file."));
        assertTrue(h.saw("Alex", Msgs.NoGTACopsHelp));
    }

    @Test
    void murdersShowsOwnKillsAndNeedsGTACopsUser() throws Exception {
        // GTACops.user is likewise on by default; Steve's kill of Alex gives him one murder.
        Host h = new Host().run("join Steve", "join Alex", "kill Steve Alex", "Steve /murders", "perm Alex GTACops.user false",
                "Alex /murders");
        assertTrue(h.saw("Steve", Msgs.MurderCommand + 1));
        assertTrue(h.saw("Alex", Msgs.NoGTAUserPerm));
    }

    @Test
    void wantedLevelShowsAsStars() throws Exception {
        Host h = new Host().run("join Steve", "join Alex", "kill Steve Alex", "Steve /wantedlvl");
        assertTrue(h.saw("Steve", Msgs.WantedLvLCommand + STARS1));
    }

    @Test
    void payFineLowersTheLevelByOneForItsPrice() throws Exception {
        // At level 0 the command only answers DecreaseWant1 and takes nothing, as the later
        // balance of 100 shows.
        Host h = new Host().run("join Steve", "money Steve 600", "Steve /payfine");
        assertTrue(h.saw("Steve", Msgs.DecreaseWant1));
        GTACops.data.set("WantLvL.Steve", 2);
        GTACops.data.set("Kills.Steve", 3);
        // One level is bought: level 2 with 3 kills becomes level 1 with 1 kill, and 600 less the
        // 500 price leaves 100.
        h.run("Steve /payfine");
        assertEquals(1, data("WantLvL.Steve"));
        assertEquals(1, data("Kills.Steve"));
        assertEquals(100, GTACops.econ.getBalance(h.player("Steve")));
        assertTrue(h.saw("Steve", Msgs.DecreaseWant2 + 1));
        // Now 100 is below the 500 price, so DecreaseWant4 names the price and the level stays 1.
        h.run("Steve /payfine");
        assertTrue(h.saw("Steve", Msgs.DecreaseWant3));
        assertTrue(h.saw("Steve", Msgs.DecreaseWant4 + 500));
        assertEquals(1, data("WantLvL.Steve"));
    }

    @Test
    void trackPointsTheCompassAtAWantedPlayer() throws Exception {
        // The refusals come in this order: no name, an offline name, no compass in hand, then a
        // target who is not wanted.
        Host h = new Host().run("join Steve", "join Alex", "tp Alex world 30 64 40", "Steve /trackplayer", "Steve /trackplayer Bob",
                "Steve /trackplayer Alex", "hand Steve COMPASS", "Steve /trackplayer Alex");
        assertTrue(h.saw("Steve", Msgs.NoNameTrack));
        assertTrue(h.saw("Steve", Msgs.NotOnline));
        assertTrue(h.saw("Steve", Msgs.CompassNotInHand));
        assertTrue(h.saw("Steve", Msgs.TrackPlayerError));
        GTACops.data.set("WantLvL.Alex", 1);
        // Steve is at 0 64 0 and Alex at 30 64 40, so the distance reported is sqrt(30² + 40²) =
        // 50 blocks.
        h.run("Steve /trackplayer Alex");
        assertSame(h.player("Alex").getLocation(), h.player("Steve").getCompassTarget());
        assertTrue(h.saw("Steve", Msgs.TrackPlayer + "Alex"));
        assertTrue(h.saw("Steve", Msgs.TrackDistance + 50));
        // Being wanted is not enough when the target is in another world.
        h.run("tp Alex nether 0 64 0", "Steve /trackplayer Alex");
        assertTrue(h.saw("Steve", Msgs.NotInWorld));
    }

    @Test
    void untrackPointsTheCompassAtTheSpawn() throws Exception {
        Host h = new Host().run("join Steve", "join Alex", "tp Alex world 30 64 40", "hand Steve COMPASS");
        GTACops.data.set("WantLvL.Alex", 1);
        h.run("Steve /trackplayer Alex", "Steve /untrackplayer");
        assertEquals("world 0.0 64.0 0.0", h.player("Steve").getCompassTarget().toString());
        assertTrue(h.saw("Steve", Msgs.UntrackPlayer));
    }

    @Test
    void topWantListsTheTenMostWantedOnline() throws Exception {
        Host h = new Host();
        for (int i = 1; i <= 11; i++) {
            h.run("join P" + i);
        }
        GTACops.data.set("WantLvL.P7", 1);
        h.s.log.clear();
        h.run("P1 /topwant");
        List<String> rows = h.s.log.stream().filter(l -> l.startsWith("P1:    ")).toList();
        // Eleven players are online but only ten rows print, the one wanted player first.
        assertEquals(10, rows.size());
        assertEquals("P1:    P7§f : §6" + STARS1, rows.get(0));
    }

    @Test
    void topMurdersListsTheMostMurderousFirst() throws Exception {
        Host h = new Host().run("join P1", "join P2", "join P3");
        GTACops.data.set("Kills.P2", 5);
        GTACops.data.set("Kills.P3", 2);
        h.s.log.clear();
        h.run("P1 /topmurders");
        // P1 has no Kills entry and still shows, with 0, below 5 and 2.
        assertEquals(List.of("P1:    P2§f : §65", "P1:    P3§f : §62", "P1:    P1§f : §60"),
                h.s.log.stream().filter(l -> l.startsWith("P1:    ")).toList());
    }

    @Test
    void callCopSendsACopAtWhoeverHurtYou() throws Exception {
        // Naming a player who never hit Steve is refused with NotHitYou and spawns no cop.
        Host h = new Host().run("join Steve", "join Alex", "Steve /callcop", "Steve /callcop Alex");
        assertTrue(h.saw("Steve", Msgs.NoNameTrack));
        assertTrue(h.saw("Steve", Msgs.NotHitYou));
        assertTrue(h.cops().isEmpty());
        // After Alex deals Steve 1 damage the call spawns an armoured cop aimed at Alex.
        h.run("hit Alex Steve 1", "Steve /callcop Alex");
        assertTrue(h.saw("Steve", Msgs.callcopmsg));
        PigZombie cop = h.cops().get(0);
        assertSame(h.player("Alex"), cop.getTarget());
        assertEquals("§9§lCop", cop.getCustomName());
        assertTrue(cop.getEquipment().toString().contains("chestplate IRON_CHESTPLATE"));
    }

    @Test
    void statsCheckShowsAPlayersMurdersAndLevel() throws Exception {
        Host h = new Host().run("join Admin", "op Admin", "join Steve", "join Alex", "kill Steve Alex", "Admin /statscheck Steve",
                "Admin /statscheck Bob");
        assertTrue(h.saw("Admin", ChatColor.GOLD + "Steve"));
        assertTrue(h.saw("Admin", Msgs.MurderCommand + 1));
        assertTrue(h.saw("Admin", Msgs.WantedLvLCommand + STARS1));
        assertTrue(h.saw("Admin", Msgs.NotOnline));
    }

    @Test
    void wlResetSetsLevelAndKillsAndBroadcasts() throws Exception {
        Host h = new Host().run("join Admin", "op Admin", "join Steve", "Admin /wlreset Steve 3", "Admin /wlreset Steve");
        // The bar for level 3: three red stars, two grey ones and a closing §f.
        String stars3 = "§c***§7*§7*§f";
        assertEquals(3, data("WantLvL.Steve"));
        // Level 3 also sets 5 kills; the call with no level is refused and leaves them as they
        // are.
        assertEquals(5, data("Kills.Steve"));
        assertTrue(h.saw("broadcast", Msgs.BroadCastPrefix + ChatColor.YELLOW + "Steve" + Msgs.BroadCastMessage + stars3));
        assertTrue(h.saw("Admin", Msgs.WLReset + stars3));
        assertTrue(h.saw("Admin", Msgs.WLResetWrong));
    }

    @Test
    void giveCheatGivesNamedCards() throws Exception {
        Host h = new Host().run("join Admin", "op Admin", "join Steve", "Admin /givecheat Steve 2", "Admin /givecheat Steve");
        ItemStack card = h.player("Steve").getItemInHand();
        assertEquals(2, card.getAmount());
        assertEquals(Msgs.CheatCard, card.getItemMeta().getDisplayName());
        assertEquals(List.of("§7Right-click in the air to", "§7clear your wanted level."), card.getItemMeta().getLore());
        assertTrue(h.saw("Admin", Msgs.lmacomplete));
        // The call with no amount is refused with lmawrong.
        assertTrue(h.saw("Admin", Msgs.lmawrong));
    }
}

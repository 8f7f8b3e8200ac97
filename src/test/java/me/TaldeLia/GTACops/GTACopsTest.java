/*
 * Checks the plugin's life cycle and what it shows outside commands. Each test builds a Host,
 * which loads the plugin from target/classes into a new server folder, then checks the created
 * files, economy and command executors, how a reload changes GTACops.config and Msgs, the
 * scoreboard prefix kept up by a repeating task per player, command signs and the MVdW
 * placeholders.
 */
package me.TaldeLia.GTACops;

import static me.TaldeLia.GTACops.Host.STARS0;
import static me.TaldeLia.GTACops.Host.STARS1;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

/** Enabling, reloading, and what the plugin shows outside commands: stars, signs, placeholders. */
class GTACopsTest {

    @Test
    void enableHooksEverythingAndDisableSavesData() throws Exception {
        Host h = new Host();
        for (String f : new String[] { "config.yml", "data.yml", "messages.yml" }) {
            assertTrue(new File(h.s.dir, "plugins/GTACops/" + f).exists(), f);
        }
        assertNotNull(GTACops.econ);
        assertTrue(h.saw("console", "§b   Plugin Enabled"));
        JavaPlugin plugin = h.s.getPluginManager().getPlugin("GTACops");
        // assertNotNull carries the command name, so an unbound command fails by name.
        for (String c : "GTACops murders WantedLvL statscheck WLReset payfine gtacopsreload trackplayer untrackplayer givecheat topwant topmurders callcop".split(" ")) {
            assertNotNull(plugin.getCommand(c).getExecutor(), c);
        }
        GTACops.data.set("Kills.Steve", 4);
        // Stopping the server must write GTACops.data out to data.yml.
        h.s.stop();
        assertTrue(Files.readString(new File(h.s.dir, "plugins/GTACops/data.yml").toPath()).contains("Steve: 4"));
    }

    @Test
    void withoutVaultThePluginDisablesItself() throws Exception {
        // Host(false) adds no Vault, so no Economy service exists.
        Host h = new Host(false);
        assertTrue(h.saw("[SEVERE] Minecraft", "[GTACops] - Disabled due to no Vault dependency found!"));
        assertFalse(h.s.getPluginManager().isPluginEnabled("GTACops"));
    }

    @Test
    void reloadReadsConfigAndMessagesAgainForAdminsOnly() throws Exception {
        Host h = new Host().run("join Steve", "join Admin", "op Admin");
        Path config = new File(h.s.dir, "plugins/GTACops/config.yml").toPath();
        Path messages = new File(h.s.dir, "plugins/GTACops/messages.yml").toPath();
        // "Deduction_Per_WantLvL: 500" matches the tail of the Money_Deduction_Per_WantLvL line,
        // the key checked below, and the Logo line is cut from the file.
        Files.writeString(config, Files.readString(config).replace("Deduction_Per_WantLvL: 500", "Deduction_Per_WantLvL: 100")
                .replace("\nLogo: '*'\n", "\n"));
        Files.writeString(messages, Files.readString(messages).replace("That player is not online.", "Gone."));
        h.run("Steve /gtacopsreload");
        assertTrue(h.saw("Steve", Msgs.NoAdminPerm));
        assertEquals(500, GTACops.config.getInt("Money_Deduction_Per_WantLvL"));
        h.run("Admin /gtacopsreload");
        assertTrue(h.saw("Admin", Msgs.Reload));
        assertEquals(100, GTACops.config.getInt("Money_Deduction_Per_WantLvL"));
        // The new text comes back with its colour code already turned into §.
        assertEquals("§cGone.", Msgs.NotOnline);
        // A key left out of config.yml falls back to the jar's default.
        h.run("Admin /wantedlvl");
        assertTrue(h.saw("Admin", Msgs.WantedLvLCommand + STARS0));
    }

    @Test
    void starsPrefixIsRefreshedEvery100TicksUnlessDisabled() throws Exception {
        // One tick after joining, the prefix already shows level 0.
        Host h = new Host().run("join Steve", "tick 1");
        assertEquals(STARS0, prefix(h));
        // The kill raises Steve to level 1, but 99 ticks fall one short of the next refresh; the
        // 100th shows it.
        h.run("join Alex", "kill Steve Alex", "tick 99");
        assertEquals(STARS0, prefix(h));
        h.run("tick 1");
        assertEquals(STARS1, prefix(h));
        // With Enable_Stars off, the next refresh blanks the prefix.
        GTACops.config.set("Enable_Stars", false);
        h.run("tick 100");
        assertEquals("", prefix(h));
        // A player who leaves is no longer refreshed.
        int tasks = h.s.getScheduler().getPendingTasks().size();
        h.run("quit Steve", "tick 100");
        // Quitting removes exactly one pending task, Steve's refresh.
        assertEquals(tasks - 1, h.s.getScheduler().getPendingTasks().size());
    }

    private static String prefix(Host h) {
        return h.player("Steve").getScoreboard().getEntryTeam("Steve").getPrefix();
    }

    @Test
    void gtacopsSignRunsItsSecondLineAsThePlayer() throws Exception {
        Host h = new Host().run("join Steve", "sign Steve [GTACops] murders", "sign Steve [Shop] payfine");
        assertTrue(h.saw("Steve", Msgs.MurderCommand + 0));
        // Only a first line of [GTACops] runs anything, so the [Shop] sign leaves no command.
        assertFalse(h.saw("Steve", "issued server command: /payfine"));
    }

    @Test
    void placeholdersGiveWantedLevelMurdersAndTopMurderer() throws Exception {
        Host h = new Host().run("join Steve", "join Alex", "kill Steve Alex",
                "placeholder Steve {gtacops_wantedlevel} {gtacops_murders} {gtacops_topmurderer}");
        // One text with all three gives level 1's stars, one murder and Steve as top murderer.
        assertTrue(h.saw("placeholder Steve", STARS1 + " 1 Steve"));
    }
}

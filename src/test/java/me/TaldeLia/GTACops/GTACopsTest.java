package me.TaldeLia.GTACops;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class GTACopsTest {

    @Test
    void enableWritesTheFilesAndHelpShows() throws Exception {
        Server s = Host.start(true);
        for (String f : new String[] { "config.yml", "data.yml", "messages.yml" }) {
            assertTrue(new File(s.dir, "plugins/GTACops/" + f).exists(), f);
        }
        s.join("Steve").performCommand("gtacops");
        assertTrue(s.log.contains("Steve: " + ChatColor.BLUE + "   /murders :" + ChatColor.GOLD
                + " Checks your murders registered by Cops."));
    }
}

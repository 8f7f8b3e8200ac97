package me.TaldeLia.GTACops;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import be.maximvdw.placeholderapi.PlaceholderAPI;
import net.milkbowl.vault.Vault;

import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;

import standin.Console;

/** The stand-in server in a new folder, the plugin loaded as the server loads it, and its console. */
class Host {
    static final String STARS0 = "§c§7*§7*§7*§7*§7*§f";
    static final String STARS1 = "§c*§7*§7*§7*§7*§f";
    final Server s;
    private final Console console;

    Host(boolean vault) throws Exception {
        // GTACops sets these once in a JVM; a new server needs them unset.
        GTACops.configFile = null;
        GTACops.dataFile = null;
        GTACops.messagesFile = null;
        GTACops.econ = null;
        KillClass.hurter = null;
        KillClass.pzomb.clear();
        s = new Server(Files.createTempDirectory("gtacops").toFile());
        if (vault) {
            s.add(new Vault(), "Vault");
        }
        s.add(new PlaceholderAPI(), "MVdWPlaceholderAPI");
        s.load(new File("target/classes"));
        s.start();
        console = new Console(s);
    }

    Host() throws Exception {
        this(true);
    }

    /** Console lines, as a user types them. */
    Host run(String... lines) {
        for (String line : lines) {
            console.line(line);
        }
        return this;
    }

    /** Whether the server printed that who got text. */
    boolean saw(String who, String text) {
        return s.log.contains(who + ": " + text);
    }

    Player player(String name) {
        return s.getPlayer(name);
    }

    List<PigZombie> cops() {
        List<PigZombie> cops = new ArrayList<>();
        for (Entity e : s.world("world").getEntities()) {
            if (e instanceof PigZombie) {
                cops.add((PigZombie) e);
            }
        }
        return cops;
    }

    static int data(String path) {
        return GTACops.data.getInt(path);
    }
}

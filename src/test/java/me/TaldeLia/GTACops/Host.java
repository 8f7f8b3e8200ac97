package me.TaldeLia.GTACops;

import java.io.File;
import java.nio.file.Files;

import be.maximvdw.placeholderapi.PlaceholderAPI;
import net.milkbowl.vault.Vault;

import org.bukkit.Server;

/** Starts the stand-in server in a new folder, with the plugin loaded as the server loads it. */
class Host {

    static Server start(boolean vault) throws Exception {
        // GTACops sets its file fields once in a JVM; a new server needs them unset.
        GTACops.file = null;
        GTACops.cfile = null;
        GTACops.msg = null;
        KillClass.hurter = null;
        KillClass.pzomb.clear();
        Server s = new Server(Files.createTempDirectory("gtacops").toFile());
        if (vault) {
            s.add(new Vault(), "Vault");
        }
        s.add(new PlaceholderAPI(), "MVdWPlaceholderAPI");
        s.load(new File("target/classes"));
        s.start();
        return s;
    }
}

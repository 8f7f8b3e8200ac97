package me.TaldeLia.GTACops.API;

import me.TaldeLia.GTACops.GTACops;

import org.bukkit.entity.Player;

/**
 * What other plugins may call.
 */
public class GTACopsAPI {

    /**
     * The player's wanted level as the star bar GTACops.CheckWant builds.
     */
    public static String WantLevel(Player p) {
        return GTACops.CheckWant(GTACops.data.getInt("WantLvL." + p.getName()));
    }
}

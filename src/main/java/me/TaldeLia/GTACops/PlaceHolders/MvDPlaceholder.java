/*
 * Registers three placeholders with MVdWPlaceholderAPI under the given plugin, each worked out
 * afresh whenever the API replaces text for a player: the wanted stars through GTACopsAPI, the
 * murder count from GTACops.data, and the result of HighestMurders.TopMurderer().
 */
package me.TaldeLia.GTACops.PlaceHolders;

import be.maximvdw.placeholderapi.PlaceholderAPI;
import be.maximvdw.placeholderapi.PlaceholderReplaceEvent;
import be.maximvdw.placeholderapi.PlaceholderReplacer;
import me.TaldeLia.GTACops.GTACops;
import me.TaldeLia.GTACops.HighestMurders;
import me.TaldeLia.GTACops.API.GTACopsAPI;

/**
 * Hooks the GTACops placeholders into MVdWPlaceholderAPI.
 */
public class MvDPlaceholder {

    public static void placeholders(GTACops plugin) {
        PlaceholderAPI.registerPlaceholder(plugin, "gtacops_wantedlevel", new PlaceholderReplacer() {
            @Override
            public String onPlaceholderReplace(PlaceholderReplaceEvent e) {
                return GTACopsAPI.WantLevel(e.getPlayer());
            }
        });
        PlaceholderAPI.registerPlaceholder(plugin, "gtacops_murders", new PlaceholderReplacer() {
            @Override
            public String onPlaceholderReplace(PlaceholderReplaceEvent e) {
                // getInt gives 0 for a player with no Kills entry, so the placeholder shows 0; the
                // empty-string concatenation turns the int into text.
                return "" + GTACops.data.getInt("Kills." + e.getPlayer().getName());
            }
        });
        // The online player with the most murders.
        PlaceholderAPI.registerPlaceholder(plugin, "gtacops_topmurderer", new PlaceholderReplacer() {
            @Override
            public String onPlaceholderReplace(PlaceholderReplaceEvent e) {
                return HighestMurders.TopMurderer();
            }
        });
    }
}

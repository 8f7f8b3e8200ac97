// Stand-in for the MVdWPlaceholderAPI plugin: placeholders registered by name, each replacing
// {name} in a text for a player.
package be.maximvdw.placeholderapi;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPI extends JavaPlugin {
    private static final Map<String, PlaceholderReplacer> placeholders = new LinkedHashMap<>();

    public static boolean registerPlaceholder(JavaPlugin plugin, String name, PlaceholderReplacer replacer) {
        placeholders.put(name, replacer);
        return true;
    }

    public static String replacePlaceholders(Player player, String text) {
        for (Map.Entry<String, PlaceholderReplacer> e : placeholders.entrySet()) {
            String key = "{" + e.getKey() + "}";
            if (text.contains(key)) {
                text = text.replace(key, e.getValue().onPlaceholderReplace(new PlaceholderReplaceEvent(player)));
            }
        }
        return text;
    }
}

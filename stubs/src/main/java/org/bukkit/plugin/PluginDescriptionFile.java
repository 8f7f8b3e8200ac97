// Stand-in for a plugin's plugin.yml.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {
    private final Map<String, Object> yml;

    public PluginDescriptionFile(Map<String, Object> yml) {
        this.yml = yml;
    }

    public String getName() {
        return String.valueOf(yml.get("name"));
    }

    public String getVersion() {
        return String.valueOf(yml.get("version"));
    }

    /** A section such as commands or permissions, empty when absent. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getSection(String key) {
        Object o = yml.get(key);
        return o instanceof Map ? (Map<String, Object>) o : Map.of();
    }
}

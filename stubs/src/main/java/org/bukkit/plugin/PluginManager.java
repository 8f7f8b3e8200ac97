// Stand-in for Bukkit's plugin manager: plugins by name, their event handlers in registration
// order, their commands and the permission defaults of their plugin.yml.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Map<String, String> defaults = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    private record Handler(JavaPlugin plugin, Listener listener, Method method) {
    }

    /**
     * Handler methods run in registration order with no regard to priority, unlike Bukkit, which
     * orders them by EventPriority.
     */
    public void add(JavaPlugin plugin) {
        plugins.put(plugin.getName(), plugin);
        plugin.getDescription().getSection("permissions").forEach((perm, v) ->
                defaults.put(perm.toLowerCase(), v instanceof Map ? String.valueOf(((Map<?, ?>) v).get("default")) : "op"));
    }

    public Collection<JavaPlugin> getPlugins() {
        return plugins.values();
    }

    /** The plugin.yml default of a permission (true, false, op), or null when none declares it. */
    public String getDefault(String permission) {
        return defaults.get(permission.toLowerCase());
    }

    public JavaPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    public boolean isPluginEnabled(String name) {
        JavaPlugin p = plugins.get(name);
        return p != null && p.isEnabled();
    }

    /** The flag is set first, so a plugin's own nested calls do nothing. */
    public void enablePlugin(JavaPlugin plugin) {
        if (!plugin.isEnabled()) {
            plugin.setEnabled(true);
            plugin.onEnable();
        }
    }

    public void disablePlugin(JavaPlugin plugin) {
        if (plugin.isEnabled()) {
            plugin.setEnabled(false);
            plugin.onDisable();
            handlers.removeIf(h -> h.plugin == plugin);
            Bukkit.getServer().getScheduler().cancelTasks(plugin);
        }
    }

    public PluginCommand getCommand(String name) {
        for (JavaPlugin p : plugins.values()) {
            PluginCommand c = p.getCommand(name);
            if (c != null && c.getExecutor() != null) {
                return c;
            }
        }
        return null;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods are found here, through getMethods, so a private @EventHandler
        // method is never registered, unlike Bukkit, which also scans declared methods and makes
        // them accessible.
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
                handlers.add(new Handler(plugin, listener, m));
            }
        }
    }

    public void callEvent(Event event) {
        for (Handler h : new ArrayList<>(handlers)) {
            if (h.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    h.method.invoke(h.listener, event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    Throwable cause = e.getCause() == null ? e : e.getCause();
                    Bukkit.getServer().print("[SEVERE] " + h.plugin.getName(),
                            "Could not pass event " + event.getClass().getSimpleName() + ": " + cause);
                }
            }
        }
    }
}

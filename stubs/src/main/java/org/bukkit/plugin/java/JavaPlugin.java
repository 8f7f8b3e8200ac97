// Stand-in for Bukkit's JavaPlugin: its description, data folder plugins/<name>/, declared
// commands, and the resources in its own jar.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private PluginDescriptionFile description;
    private URLClassLoader loader;
    private boolean enabled;

    /** Called by the server when it loads the plugin. */
    public void init(Server server, Map<String, Object> yml, URLClassLoader loader) {
        this.server = server;
        this.description = new PluginDescriptionFile(yml);
        this.loader = loader;
        for (String name : description.getSection("commands").keySet()) {
            commands.put(name.toLowerCase(), new PluginCommand(name));
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public String getName() {
        return description.getName();
    }

    public File getDataFolder() {
        return new File(server.dir, "plugins/" + getName());
    }

    public Logger getLogger() {
        return Logger.getLogger(getName());
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Declared in plugin.yml, any case; null otherwise. */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public InputStream getResource(String name) {
        try {
            URL u = loader == null ? null : loader.findResource(name);
            return u == null ? null : u.openStream();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Copies a resource of the jar into the data folder, unless it exists and replace is false. */
    public void saveResource(String name, boolean replace) {
        File out = new File(getDataFolder(), name);
        try (InputStream in = getResource(name)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + name + "' cannot be found");
            }
            // An existing file with replace false is skipped silently, unlike Bukkit, which logs a
            // warning that the file already exists.
            if (replace || !out.exists()) {
                out.getParentFile().mkdirs();
                Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

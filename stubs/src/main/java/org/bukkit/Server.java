// Stand-in for the Minecraft server that hosts Bukkit plugins: it loads plugin jars, keeps the
// worlds, players and entities, calls events, runs commands and ticks a scheduler. Everything a
// player or the console gets is printed as "who: text" and kept in log.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final List<String> log = new ArrayList<>();
    public final File dir;
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager plugins = new PluginManager();
    private final ServicesManager services = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ScoreboardManager scoreboards = new ScoreboardManager();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            print("console", message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }

        public boolean isOp() {
            return true;
        }

        public String getName() {
            return "console";
        }
    };

    public Server(File dir) {
        this.dir = dir;
        Bukkit.setServer(this);
        world("world");
        // Every java.util.logging record, plugin loggers' among them, goes to print and log; the
        // root logger's earlier handlers are dropped.
        Logger root = Logger.getLogger("");
        for (Handler h : root.getHandlers()) {
            root.removeHandler(h);
        }
        root.addHandler(new Handler() {
            public void publish(LogRecord r) {
                print("[" + r.getLevel() + "] " + r.getLoggerName(), r.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
    }

    public void print(String who, String text) {
        String line = who + ": " + text;
        log.add(line);
        System.out.println(line);
    }

    /** Loads a plugin from its jar (or classes folder): plugin.yml, then its main class. */
    public JavaPlugin load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
        Map<String, Object> yml;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            yml = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        add(plugin, yml, loader);
        return plugin;
    }

    /** Adds a stand-in plugin, such as Vault, under its name. */
    public void add(JavaPlugin plugin, String name) {
        add(plugin, Map.of("name", name, "version", "stand-in"), null);
    }

    public void add(JavaPlugin plugin, Map<String, Object> yml, URLClassLoader loader) {
        plugin.init(this, yml, loader);
        plugins.add(plugin);
    }

    /** Enables every plugin in load order, then ticks once, as a server's first tick follows. */
    public void start() {
        for (JavaPlugin p : plugins.getPlugins()) {
            plugins.enablePlugin(p);
        }
        tick(1);
    }

    public void stop() {
        List<JavaPlugin> all = new ArrayList<>(plugins.getPlugins());
        for (int i = all.size() - 1; i >= 0; i--) {
            plugins.disablePlugin(all.get(i));
        }
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            scheduler.tick();
        }
    }

    public World world(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    public Collection<World> getWorlds() {
        return worlds.values();
    }

    public Player join(String name) {
        Player p = new Player(name, world("world").getSpawnLocation());
        players.put(name.toLowerCase(), p);
        print(name, "joined the game");
        plugins.callEvent(new PlayerJoinEvent(p));
        return p;
    }

    public void quit(String name) {
        players.remove(name.toLowerCase()).remove();
        print(name, "left the game");
    }

    /** A hit: the damage event, then the health taken; a hit that brings it to 0 is a death. */
    public void hit(Entity attacker, LivingEntity victim, double damage) {
        plugins.callEvent(new EntityDamageByEntityEvent(attacker, victim, damage));
        if (victim.getHealth() > damage) {
            victim.setHealth(victim.getHealth() - damage);
        } else {
            kill(attacker instanceof Player ? (Player) attacker : null, victim);
        }
    }

    /** A death: the killer is set, the death event called; a player respawns, an entity is gone. */
    public void kill(Player killer, LivingEntity victim) {
        victim.die(killer);
        List<ItemStack> drops = new ArrayList<>();
        // Players get this plain EntityDeathEvent rather than Bukkit's PlayerDeathEvent, and drops
        // start empty instead of holding what the victim carried.
        plugins.callEvent(new EntityDeathEvent(victim, drops));
        if (!drops.isEmpty()) {
            print("drops of " + victim.getName(), drops.toString());
        }
        // A dead player is sent to spawn at once with full health and no respawn event, where
        // Bukkit waits for the player to respawn.
        if (victim instanceof Player) {
            victim.teleport(victim.getWorld().getSpawnLocation());
            victim.setHealth(victim.getMaxHealth());
        } else {
            victim.remove();
        }
    }

    public Player getPlayer(String name) {
        // Exact name only, ignoring case; Bukkit's getPlayer then falls back to the closest online
        // name that starts with the text.
        return players.get(name.toLowerCase());
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public void broadcastMessage(String message) {
        // Printed once; Bukkit sends it to each online player and the console and returns how many
        // received it.
        print("broadcast", message);
    }

    /** Runs a command line as the sender, as a player's chat command or the console does. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        print(sender.getName(), "issued server command: /" + line);
        String[] parts = line.trim().split(" +");
        PluginCommand cmd = plugins.getCommand(parts[0]);
        if (cmd == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            // Runs with no permission check and sends no usage on false; Bukkit's PluginCommand
            // checks any permission the command declares and sends its usage when the executor
            // returns false.
            return cmd.getExecutor().onCommand(sender, cmd, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            print("[SEVERE] " + cmd.getName(), e.toString());
            return false;
        }
    }

    public PluginManager getPluginManager() {
        return plugins;
    }

    public ServicesManager getServicesManager() {
        return services;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboards;
    }

    public CommandSender getConsoleSender() {
        return console;
    }
}

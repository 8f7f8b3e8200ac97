// The stand-in server's console: starts the Server in a folder with the given plugin jars copied
// into its plugins/ folder, beside the Vault and MVdWPlaceholderAPI stand-ins, ticks once, then
// reads one verb a line from standard input until stop.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import be.maximvdw.placeholderapi.PlaceholderAPI;
import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Team;

public class Console {
    static final String USAGE = "usage: join NAME | quit NAME | op NAME | perm NAME PERMISSION [false] | NAME /COMMAND ARGS"
            + " | /COMMAND ARGS | money NAME AMOUNT | tp NAME WORLD X Y Z | hand NAME MATERIAL [N]"
            + " | hit ATTACKER VICTIM DAMAGE | kill KILLER VICTIM | click NAME | sign NAME LINE1 LINE2 | tick N"
            + " | look NAME | placeholder NAME TEXT | stop";
    private final Server server;

    public Console(Server server) {
        this.server = server;
    }

    /** Arguments: the server folder, then the plugin jars to put in its plugins/ folder. */
    public static void main(String[] args) throws Exception {
        File plugins = new File(args[0], "plugins");
        plugins.mkdirs();
        for (int i = 1; i < args.length; i++) {
            Path jar = Path.of(args[i]);
            Files.copy(jar, plugins.toPath().resolve(jar.getFileName()), StandardCopyOption.REPLACE_EXISTING);
        }
        Server server = new Server(new File(args[0]));
        server.add(new Vault(), "Vault");
        server.add(new PlaceholderAPI(), "MVdWPlaceholderAPI");
        for (File jar : plugins.listFiles((d, name) -> name.endsWith(".jar"))) {
            server.load(jar);
        }
        server.start();
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && console.line(line.trim())) {
        }
        server.stop();
    }

    /** Runs one console line; false once it is stop. */
    public boolean line(String line) {
        String[] a = line.split(" +");
        try {
            switch (a[0]) {
                case "join" -> server.join(a[1]);
                case "quit" -> server.quit(a[1]);
                case "op" -> player(a[1]).setOp(true);
                case "perm" -> player(a[1]).permissions.put(a[2], a.length < 4 || Boolean.parseBoolean(a[3]));
                case "money" -> economy().depositPlayer(player(a[1]), number(a[2]) - economy().getBalance(player(a[1])));
                case "tp" -> player(a[1]).teleport(new Location(server.world(a[2]), number(a[3]), number(a[4]), number(a[5])));
                case "hand" -> player(a[1]).setItemInHand(new ItemStack(Material.valueOf(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1));
                case "hit" -> server.hit(entity(a[1]), entity(a[2]), number(a[3]));
                case "kill" -> server.kill(player(a[1]), entity(a[2]));
                case "click" -> server.getPluginManager().callEvent(new PlayerInteractEvent(player(a[1]), Action.RIGHT_CLICK_AIR, null));
                case "sign" -> server.getPluginManager().callEvent(new PlayerInteractEvent(player(a[1]), Action.RIGHT_CLICK_BLOCK,
                        new Block(new Sign(a[2], line.split(" +", 4)[3]))));
                case "tick" -> server.tick(Integer.parseInt(a[1]));
                case "look" -> look(player(a[1]));
                case "placeholder" -> server.print("placeholder " + a[1], PlaceholderAPI.replacePlaceholders(player(a[1]), line.split(" +", 3)[2]));
                case "stop" -> {
                    return false;
                }
                default -> {
                    if (a[0].startsWith("/")) {
                        server.dispatchCommand(server.getConsoleSender(), line.substring(1));
                    } else if (a[1].startsWith("/")) {
                        player(a[0]).performCommand(line.split(" +", 2)[1].substring(1));
                    } else {
                        throw new IllegalArgumentException();
                    }
                }
            }
        } catch (RuntimeException e) {
            server.print("console", USAGE);
        }
        return true;
    }

    private static double number(String s) {
        return Double.parseDouble(s);
    }

    private Economy economy() {
        return server.getServicesManager().getRegistration(Economy.class).getProvider();
    }

    private Player player(String name) {
        Player p = server.getPlayer(name);
        if (p == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return p;
    }

    /** A player by name, or an entity by its id. */
    private LivingEntity entity(String s) {
        if (s.matches("\\d+")) {
            int id = Integer.parseInt(s);
            for (World w : server.getWorlds()) {
                for (Entity e : w.getEntities()) {
                    if (e.getEntityId() == id) {
                        return (LivingEntity) e;
                    }
                }
            }
            throw new IllegalArgumentException("no entity " + s);
        }
        return player(s);
    }

    private void look(Player p) {
        String who = "look " + p.getName();
        Team team = p.getScoreboard() == null ? null : p.getScoreboard().getEntryTeam(p.getName());
        server.print(who, "at " + p.getLocation() + ", health " + p.getHealth() + ", hand " + p.getItemInHand()
                + ", compass " + p.getCompassTarget() + ", prefix " + (team == null ? "none" : team.getPrefix())
                + ", balance " + economy().getBalance(p));
        for (Entity n : p.getNearbyEntities(20, 20, 20)) {
            String s = "#" + n.getEntityId() + " " + n.getName();
            if (n instanceof PigZombie z) {
                s += " \"" + z.getCustomName() + "\" health " + z.getHealth() + "/" + z.getMaxHealth() + ", " + z.getEquipment()
                        + ", effects " + z.getActivePotionEffects() + ", target " + (z.getTarget() == null ? "none" : z.getTarget().getName())
                        + (z.isAngry() ? ", angry" : "");
            }
            server.print(who, s);
        }
    }
}

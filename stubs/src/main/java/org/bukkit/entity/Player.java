// Stand-in for a Bukkit player: a command sender with permissions, an inventory, a compass
// target, a scoreboard, and messages and titles printed with the player's name.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends LivingEntity implements CommandSender {
    /** Permissions granted (true) or taken (false) by hand; the rest fall to plugin.yml defaults. */
    public final Map<String, Boolean> permissions = new HashMap<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op;
    private Location compassTarget;
    private Scoreboard scoreboard;

    public Player(String name, Location location) {
        super(name, location);
        compassTarget = location.getWorld().getSpawnLocation();
    }

    /** Online while the server lists this player; a player who left or joined again is not. */
    public boolean isOnline() {
        return Bukkit.getServer().getPlayer(getName()) == this;
    }

    public String getDisplayName() {
        return getName();
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print(getName(), message);
    }

    public void sendTitle(String title, String subtitle) {
        Bukkit.getServer().print(getName() + " title", title + " / " + subtitle);
    }

    public boolean hasPermission(String permission) {
        Boolean set = permissions.get(permission);
        if (set != null) {
            return set;
        }
        String def = Bukkit.getPluginManager().getDefault(permission);
        return "true".equals(def) || !"false".equals(def) && op;
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public boolean performCommand(String line) {
        return Bukkit.dispatchCommand(this, line);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public void setItemInHand(ItemStack item) {
        inventory.setItemInHand(item);
    }

    public Location getCompassTarget() {
        return compassTarget;
    }

    public void setCompassTarget(Location l) {
        compassTarget = l;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }
}

// Stand-in for Bukkit's runnable that schedules itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    public BukkitTask runTask(JavaPlugin plugin) {
        return Bukkit.getServer().getScheduler().runTask(plugin, this);
    }
}

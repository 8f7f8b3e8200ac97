// Stand-in for Bukkit's runnable that schedules itself and can cancel its own task.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public BukkitTask runTask(JavaPlugin plugin) {
        return task = Bukkit.getServer().getScheduler().runTask(plugin, this);
    }

    public BukkitTask runTaskLater(JavaPlugin plugin, long delay) {
        return task = Bukkit.getServer().getScheduler().runTaskLater(plugin, this, delay);
    }

    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
        return task = Bukkit.getServer().getScheduler().runTaskTimer(plugin, this, delay, period);
    }

    public void cancel() {
        // Cancelling before any run method gives a NullPointerException, unlike Bukkit, which
        // throws IllegalStateException.
        task.cancel();
    }
}

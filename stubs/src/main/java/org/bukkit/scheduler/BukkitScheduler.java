// Stand-in for Bukkit's scheduler on a tick counter: time passes only when the server ticks.
// A delay under one tick runs on the next tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long now;

    private class Task implements BukkitTask {
        final JavaPlugin plugin;
        final Runnable run;
        final long period;
        long next;

        Task(JavaPlugin plugin, Runnable run, long delay, long period) {
            this.plugin = plugin;
            this.run = run;
            this.next = now + Math.max(1, delay);
            this.period = period;
        }

        public void cancel() {
            tasks.remove(this);
        }
    }

    public BukkitTask runTask(JavaPlugin plugin, Runnable run) {
        return runTaskTimer(plugin, run, 0, 0);
    }

    public BukkitTask runTaskLater(JavaPlugin plugin, Runnable run, long delay) {
        return runTaskTimer(plugin, run, delay, 0);
    }

    /**
     * A period of zero runs the task once here, unlike CraftBukkit, which repeats a zero period
     * every tick.
     */
    public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable run, long delay, long period) {
        Task t = new Task(plugin, run, delay, period);
        tasks.add(t);
        return t;
    }

    public List<BukkitTask> getPendingTasks() {
        return new ArrayList<>(tasks);
    }

    public void cancelTasks(JavaPlugin plugin) {
        tasks.removeIf(t -> t.plugin == plugin);
    }

    public void tick() {
        now++;
        for (Task t : new ArrayList<>(tasks)) {
            if (t.next == now && tasks.contains(t)) {
                if (t.period > 0) {
                    t.next += t.period;
                } else {
                    t.cancel();
                }
                try {
                    t.run.run();
                } catch (RuntimeException e) {
                    Bukkit.getServer().print("[WARNING] " + t.plugin.getName(), "Task threw " + e);
                }
            }
        }
    }
}

// Stand-in for a scheduled Bukkit task.
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}

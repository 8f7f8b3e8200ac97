// Stand-in for Bukkit's entity types: the plugin spawns pig zombies only.
package org.bukkit.entity;

public enum EntityType {
    PIG_ZOMBIE
}

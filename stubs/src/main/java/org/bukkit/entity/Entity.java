// Stand-in for a Bukkit entity: an id, a place in a world, a name and a custom name.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private static int ids;
    private final int id = ++ids;
    private final String name;
    private Location location;
    private String customName;

    public Entity(String name, Location location) {
        this.name = name;
        this.location = location;
        getWorld().getEntities().add(this);
    }

    public int getEntityId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location to) {
        remove();
        location = to;
        getWorld().getEntities().add(this);
    }

    public void remove() {
        getWorld().getEntities().remove(this);
    }

    /** The entities in a box reaching x, y and z each way, this one left out. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        for (Entity e : getWorld().getEntities()) {
            Location l = e.getLocation();
            if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
                    && Math.abs(l.getZ() - location.getZ()) <= z) {
                near.add(e);
            }
        }
        return near;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public void setCustomNameVisible(boolean visible) {
    }
}

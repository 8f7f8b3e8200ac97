// Stand-in for a Bukkit world: a name, a spawn and the entities in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.PigZombie;

public class World {
    private final String name;
    private final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0, 64, 0);
    }

    /** The entities in this world, players among them; an entity adds and removes itself here. */
    public List<Entity> getEntities() {
        return entities;
    }

    /** Only pig zombies are spawned by the plugin. */
    public Entity spawnEntity(Location l, EntityType type) {
        return new PigZombie(l);
    }
}

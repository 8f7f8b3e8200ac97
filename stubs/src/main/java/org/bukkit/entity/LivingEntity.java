// Stand-in for a Bukkit living entity: health, its killer, equipment and potion effects.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
    private double health = 20;
    private double maxHealth = 20;
    private Player killer;
    private final EntityEquipment equipment = new EntityEquipment();
    private final List<PotionEffect> effects = new ArrayList<>();

    public LivingEntity(String name, Location location) {
        super(name, location);
    }

    public double getHealth() {
        return health;
    }

    /** Bukkit refuses health above the maximum; health 0 is a death. */
    public void setHealth(double h) {
        if (h < 0 || h > maxHealth) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", but was " + h);
        }
        if (h == 0 && health > 0) {
            Bukkit.getServer().kill(null, this);
        }
        health = h;
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public void setMaxHealth(double max) {
        maxHealth = max;
        health = Math.min(health, max);
    }

    public void die(Player killer) {
        this.killer = killer;
        health = 0;
    }

    public Player getKiller() {
        return killer;
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        // Always appends and returns true; Bukkit returns false when that effect type is active,
        // and effects here never expire.
        return effects.add(effect);
    }

    public List<PotionEffect> getActivePotionEffects() {
        return effects;
    }

    /**
     * Ignored here; Bukkit uses this flag for despawning.
     */
    public void setRemoveWhenFarAway(boolean remove) {
    }
}

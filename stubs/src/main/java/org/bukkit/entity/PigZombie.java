// Stand-in for Bukkit's pig zombie, the plugin's cops: a target and an angry flag.
package org.bukkit.entity;

import org.bukkit.Location;

public class PigZombie extends LivingEntity {
    private LivingEntity target;
    private boolean angry;

    public PigZombie(Location location) {
        super("PigZombie", location);
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public boolean isAngry() {
        return angry;
    }

    public void setAngry(boolean angry) {
        this.angry = angry;
    }
}

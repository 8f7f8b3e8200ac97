package me.TaldeLia.GTACops;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

/**
 * The bounty: a player who kills a wanted player in a listed world is paid Reward_Per_WantLvL
 * for each level of the dead player. Registered before KillClass, so the level is read before
 * KillClass clears it.
 */
public class Rewards implements Listener {

    GTACops plugin;

    Rewards(GTACops plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onKill(EntityDeathEvent e) {
        Player killer = e.getEntity().getKiller();
        if (killer instanceof Player && e.getEntity() instanceof Player) {
            Player dead = (Player) e.getEntity();
            int lvl = GTACops.data.getInt("WantLvL." + dead.getName());
            if (lvl >= 1) {
                // As in KillClass, the killer's world decides.
                for (String world : GTACops.config.getStringList("Worlds")) {
                    if (killer.getLocation().getWorld().getName().equals(world)) {
                        int reward = GTACops.config.getInt("Reward_Per_WantLvL") * lvl;
                        GTACops.econ.depositPlayer(killer, reward);
                        killer.sendMessage(Msgs.Reward + reward);
                    }
                }
            }
        }
    }
}

/*
 * Turns a configured item into a card that clears a player's wanted status. A pig zombie killed by
 * a player may drop the card. Right-clicking with an item whose display name equals Msgs.CheatCard
 * resets the player's stored wanted level and kill count, uses up one card and kills nearby pig
 * zombies. Cards are made and recognised only through that display name, so renaming it leaves
 * cards made earlier unrecognised.
 */
package me.TaldeLia.GTACops;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BypassCops implements Listener {

    GTACops plugin;
    /**
     * Size of the latest nearby-entity list, kept on the listener instance and overwritten on each
     * card use.
     */
    int enemieslength;

    BypassCops(GTACops plugin) {
        this.plugin = plugin;
    }

    /**
     * Builds a new card stack from the material named by the Item config key, with its display
     * name from Msgs.CheatCard and its lore from Msgs.CheatLore, where & colour codes become
     * section signs.
     */
    public static ItemStack cheatcreate() {
        ItemStack key = new ItemStack(Material.getMaterial(GTACops.config
                .getString("Item")));
        ItemMeta meta = key.getItemMeta();
        ArrayList<String> lines = new ArrayList<String>();
        meta.setDisplayName(Msgs.CheatCard);
        for (String s : Msgs.CheatLore) {
            s = s.replaceAll("&", "§");
            lines.add(s);
        }
        meta.setLore(lines);
        key.setItemMeta(meta);
        return key;
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent e) {
        // getKiller is null when no player caused the death, and instanceof is false for null, so
        // the check below skips those deaths too.
        Entity kill = e.getEntity().getKiller();
        Entity death = e.getEntity();
        if ((kill instanceof Player) && (death instanceof PigZombie)) {
            // The chance roll runs once for every listed world but adds a drop only when the
            // killer's world name matches that entry, so a world listed twice gets two rolls.
            for (String world : GTACops.config.getStringList("Worlds")) {
                int n = GTACops.config.getInt("Chance");
                Random r = new Random();
                // nextInt(101) yields 0 to 100, so with Chance set to 25 the values 0 to 24 pass,
                // which is 25 of 101 outcomes.
                int c = r.nextInt(101);
                if (c < n) {
                    if (kill.getLocation().getWorld().getName().equals(world)) {
                        ItemStack key1 = cheatcreate();
                        e.getDrops().add(key1);
                    }
                }
            }
        }
    }

    @EventHandler
    public void onUseEvent(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        if ((e.getAction() == Action.RIGHT_CLICK_AIR)
                ||
                (e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
            // Type id 0 is air, an empty hand, which has no item meta to read.
            if (player.getItemInHand().getTypeId() != 0) {
                String displayName = player.getItemInHand().getItemMeta().getDisplayName();
                if ((displayName != null) && (displayName.equals(Msgs.CheatCard))) {
                    // Both counters are stored in the shared data config under the player's name
                    // and set back to zero.
                    GTACops.data.set("WantLvL." + player.getName(), 0);
                    GTACops.data.set("Kills." + player.getName(), 0);
                    // A stack of several cards loses one, and a single card is removed by clearing
                    // the hand.
                    if (player.getItemInHand().getAmount() > 1) {
                        player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
                    } else {
                        player.setItemInHand(null);
                    }
                    // Searches a box reaching 20 blocks along each axis from the player and sets
                    // each pig zombie in it to zero health.
                    List<Entity> enemies = player.getNearbyEntities(20.0D, 20.0D, 20.0D);
                    enemieslength = enemies.size();
                    for (int x = 0; x < enemieslength; x++) {
                        Entity enemy = enemies.get(x);
                        if ((enemy instanceof PigZombie)) {
                            ((PigZombie) enemy).setHealth(0.0D);
                        }
                    }
                }
            }
        }
    }
}

/*
 * Spawns a requested number of pig zombies at a player's location, names and equips them from
 * config values chosen by wanted level, and sets each one hostile toward that player. On the last
 * spawn, the full list is stored in KillClass.pzomb under the player and KillClass.TimeCheck is
 * called with the level. Every setting is read through the static GTACops.config, so
 * GTACops.setup() must have run first. Players with the bypass permission get no cops, and nothing
 * is stored for them.
 */
package me.TaldeLia.GTACops;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Cops {

    /**
     * Levels 1 to 4 pick their own numbered config keys, and any other lvl, such as 0 or 6, falls
     * through to the level-5 keys. If times is 0 or negative, the loop never runs, so nothing is
     * spawned, no list is stored in pzomb and TimeCheck is never called.
     */
    public static void spawncops(int times, Player p, int lvl){
        // A fresh list is built on each call and handed to KillClass only on the last pass, so
        // each call's list holds exactly the cops that call spawned.
        ArrayList<PigZombie> cops = new ArrayList<>();
        // The permission is checked before any entity exists, so a bypassing player leaves the
        // world and KillClass.pzomb untouched.
        if(p.hasPermission("GTACops.user.bypass")){
            return;
        }
        // The location is read once, so every cop in this call spawns at the same point.
        final Location l = p.getLocation();
        for(int i = 0; i < times; i++){
            // The cast holds because spawnEntity with PIG_ZOMBIE returns a PigZombie.
            PigZombie pz = (PigZombie) l.getWorld().spawnEntity(l, EntityType.PIG_ZOMBIE);
            // Max health is set before the level's setHealth further down, because Bukkit rejects
            // a health above the maximum. Each HealthLvLn value must therefore not exceed
            // MaxHealth: with MaxHealth 20 and HealthLvL3 30, setHealth fails.
            pz.setMaxHealth(GTACops.config.getInt("MaxHealth"));
            cops.add(pz);
            // Runs only on the last pass, when cops already holds every cop. put replaces any
            // earlier list stored for p. TimeCheck therefore runs before this last cop is named,
            // equipped and set angry.
            if(i == times - 1){
                KillClass.pzomb.put(p, cops);
                KillClass.TimeCheck(p, lvl);
            }
            // Each '&' becomes the section sign so colour codes in the configured name render, for
            // example "&cPolice" shows "Police" in red.
            pz.setCustomName(GTACops.config.getString("Name").replaceAll("&", "\u00a7"));
            pz.setCustomNameVisible(true);
            // Each level uses the same five equipment slots, health and two effects, and differs
            // only in the numeric suffix of the config keys (none for level 1).
            if(lvl == 1 ){
                // Each configured item string must be an exact Material constant name such as
                // IRON_SWORD, because getMaterial looks the material up by that name.
                pz.getEquipment().setItemInHand(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Weapon")), 1));
                pz.getEquipment().setChestplate(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Chestplate"))));
                pz.getEquipment().setHelmet(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Helmet"))));
                pz.getEquipment().setLeggings(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Leggings"))));
                pz.getEquipment().setBoots(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Boots"))));
                pz.setHealth(GTACops.config.getDouble("HealthLvL1"));
                // Durations are in server ticks, 20 per second, and the amplifier is zero-based,
                // so TimeLvL1 600 with IntensityLvL1 1 gives Speed II for 30 seconds.
                pz.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, GTACops.config.getInt("TimeLvL1"), GTACops.config.getInt("IntensityLvL1")));
                // Strength uses separate keys (Time1 and Strength1) from the speed keys, so the
                // two effects can last for different times.
                pz.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, GTACops.config.getInt("Time1"), GTACops.config.getInt("Strength1")));
            } else{
                if(lvl == 2){
                    pz.getEquipment().setItemInHand(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Weapon2")), 1));
                    pz.getEquipment().setChestplate(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Chestplate2"))));
                    pz.getEquipment().setHelmet(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Helmet2"))));
                    pz.getEquipment().setLeggings(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Leggings2"))));
                    pz.getEquipment().setBoots(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Boots2"))));
                    pz.setHealth(GTACops.config.getDouble("HealthLvL2"));
                    pz.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, GTACops.config.getInt("TimeLvL2"), GTACops.config.getInt("IntensityLvL2")));
                    pz.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, GTACops.config.getInt("Time2"), GTACops.config.getInt("Strength2")));
                } else{
                    if(lvl == 3){
                        pz.getEquipment().setItemInHand(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Weapon3")), 1));
                        pz.getEquipment().setChestplate(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Chestplate3"))));
                        pz.getEquipment().setHelmet(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Helmet3"))));
                        pz.getEquipment().setLeggings(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Leggings3"))));
                        pz.getEquipment().setBoots(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Boots3"))));
                        pz.setHealth(GTACops.config.getDouble("HealthLvL3"));
                        pz.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, GTACops.config.getInt("TimeLvL3"), GTACops.config.getInt("IntensityLvL3")));
                        pz.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, GTACops.config.getInt("Time3"), GTACops.config.getInt("Strength3")));
                    } else{
                        if(lvl == 4){
                            pz.getEquipment().setItemInHand(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Weapon4")), 1));
                            pz.getEquipment().setChestplate(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Chestplate4"))));
                            pz.getEquipment().setHelmet(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Helmet4"))));
                            pz.getEquipment().setLeggings(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Leggings4"))));
                            pz.getEquipment().setBoots(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Boots4"))));
                            pz.setHealth(GTACops.config.getDouble("HealthLvL4"));
                            pz.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, GTACops.config.getInt("TimeLvL4"), GTACops.config.getInt("IntensityLvL4")));
                            pz.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, GTACops.config.getInt("Time4"), GTACops.config.getInt("Strength4")));
                        } else{
                            pz.getEquipment().setItemInHand(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Weapon5")), 1));
                            pz.getEquipment().setChestplate(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Chestplate5"))));
                            pz.getEquipment().setHelmet(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Helmet5"))));
                            pz.getEquipment().setLeggings(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Leggings5"))));
                            pz.getEquipment().setBoots(new ItemStack(Material.getMaterial(GTACops.config.getString("Cops_Boots5"))));
                            pz.setHealth(GTACops.config.getDouble("HealthLvL5"));
                            pz.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, GTACops.config.getInt("TimeLvL5"), GTACops.config.getInt("IntensityLvL5")));
                            pz.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, GTACops.config.getInt("Time5"), GTACops.config.getInt("Strength5")));
                        }
                    }
                }
            }
            // Targets the wanted player the cops are spawned to chase.
            pz.setTarget(p);
            // setAngry makes the cop hostile, so together with setTarget it attacks the wanted
            // player.
            pz.setAngry(true);
            // The server may despawn a cop once no player is near, and the list stored in pzomb
            // still holds that cop afterwards.
            pz.setRemoveWhenFarAway(true);
        }
    }

}

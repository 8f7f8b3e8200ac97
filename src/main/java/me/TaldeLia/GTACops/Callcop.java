/*
 * Handles a player's call for a cop against a named attacker. The call is honoured only when the
 * named player is the one held in the shared static KillClass.hurter and is found near the caller.
 * In that case a visible, named, armoured pig zombie is spawned where the attacker stood and is
 * set to target them. Its name, equipment, health and potion effects all come from GTACops.config.
 */
package me.TaldeLia.GTACops;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Callcop implements Listener {
	GTACops plugin;

	Callcop(GTACops plugin) {
		this.plugin = plugin;
	}

	/**
	 * Called by the callcop command once both players are known to be in a configured world.
	 * Clearing KillClass.hurter after a spawn means a repeat call for the same attacker fails the
	 * first check until hurter holds that player again. The data file is saved at the end
	 * whichever branch ran.
	 */
	public static void onCall(Player sender, Player hurt) {

		// Checks if the player called is same as one who hurt

		if (KillClass.hurter != hurt) {
			// Reference comparison with the shared static field; when hurter is null every call
			// ends here, because hurt is an online player.
			sender.sendMessage(Msgs.NotHitYou);
		}

		else {

			// Gets location of player called

			Location l = hurt.getLocation();

			// Get all nearby entities for the players location

			List<Entity> entities = sender.getNearbyEntities(Msgs.X, Msgs.Y, Msgs.Z);
			// The box reaches Msgs.X, Msgs.Y and Msgs.Z blocks each way around the sender, not
			// around the named player, and Bukkit leaves the sender out of the list.
			int count = entities.size();

			// Checks if there are no nearby entities

			if (count == 0) {

				sender.sendMessage(Msgs.NotInArea);
			}

			else {

				// Loops through the nearby entities

				for (int i = 0; i < count; i++) {

					// Get the current entity

					Entity e = entities.get(i);

					// Checks for player instance

					if (e instanceof Player) {

						// casts that entity to the player

						Player p = (Player) e;

						// Checks if player is the one who was called

						if (p != hurt) {

							// Sent once for each other nearby player, so three bystanders in range
							// give three of these messages even when the named player is also
							// found.
							sender.sendMessage(Msgs.NotHitYou);
						} else {

							if (hurt == KillClass.hurter) {
								// Cleared before the spawn so that this report produces a single
								// cop.
								KillClass.hurter = null;
								sender.sendMessage(Msgs.callcopmsg);

								// Spawns at the location read before the scan, so the cop appears
								// where the named player stood when the call began.
								PigZombie pz = (PigZombie) l.getWorld()
										.spawnEntity(l, EntityType.PIG_ZOMBIE);

								// Spawns pigman with Cop qualities

								pz.setCustomName(GTACops.config
										.getString("Name").replaceAll("&",
												"§"));
								pz.setCustomNameVisible(true);
								// Targeting makes the cop go after the named player at once,
								// rather than acting as a neutral pig zombie.
								pz.setTarget(hurt);
								// Each equipment slot resolves a material name from config with
								// Material.getMaterial; the weapon is a stack of one.
								pz.getEquipment().setItemInHand(
										new ItemStack(
												Material.getMaterial(GTACops.config
														.getString("CallCop_Weapon")),
												1));
								pz.getEquipment()
										.setChestplate(
												new ItemStack(
														Material.getMaterial(GTACops.config
																.getString("CallCop_Chestplate"))));
								pz.getEquipment()
										.setHelmet(
												new ItemStack(
														Material.getMaterial(GTACops.config
																.getString("CallCop_Helmet"))));
								pz.getEquipment()
										.setLeggings(
												new ItemStack(
														Material.getMaterial(GTACops.config
																.getString("CallCop_Leggings"))));
								pz.getEquipment().setBoots(
										new ItemStack(Material
												.getMaterial(GTACops.config
														.getString("CallCop_Boots"))));

								// Sets health and potion effects on pigzombie

								pz.setHealth(GTACops.config.getDouble("HealthLvL1"));
								// PotionEffect durations are in ticks at 20 per second, so a
								// CallCop_TimeLvL1 of 600 gives 30 seconds of speed, and the
								// amplifier counts from 0 for level I.
								pz.addPotionEffect(new PotionEffect(
										PotionEffectType.SPEED, GTACops.config.getInt(
												"CallCop_TimeLvL1"),
										GTACops.config.getInt("CallCop_IntensityLvL1")));
								// Strength uses its own keys, CallCop_Time1 and CallCop_Strength1,
								// separate from the speed keys.
								pz.addPotionEffect(new PotionEffect(
										PotionEffectType.INCREASE_DAMAGE,
										GTACops.config.getInt("CallCop_Time1"), GTACops.config
												.getInt("CallCop_Strength1")));

							}
						}
					}

					// Sends message for each nearby entity that is not a player

					else {
						// Sent for every non-player entity in range, so each mob near the sender
						// adds another NotInArea message.
						sender.sendMessage(Msgs.NotInArea);
					}
				}
			}
		}

		GTACops.save();
	}

}

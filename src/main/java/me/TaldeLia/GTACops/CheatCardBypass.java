/*
 * Creates cheat-card items and handles the two ways they are used. A card has a chance to drop
 * when a player kills a pig zombie in a configured world. A right click in the air with a card
 * clears a wanted player's level and kill count and kills nearby pig zombies. cheatcreate builds
 * the card from the Item material plus the name and lore from Msgs, and the use handler recognises
 * a card by that same display name.
 */
package me.TaldeLia.GTACops;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CheatCardBypass implements Listener{
	GTACops plugin;
	CheatCardBypass(GTACops plugin){
		this.plugin = plugin;
	}
	/**
	 * Holds only the size of the latest scan in onUseEvent and is overwritten on every use.
	 */
	int enemieslength;
	
	// Creates a cheat card with lore
	
	public static ItemStack cheatcreate(){
		// The material comes from the Item config key by name; later checks rely on the display
		// name, not this material.
		ItemStack key = new ItemStack(Material.getMaterial(GTACops.config.getString("Item")));
		ItemMeta meta = key.getItemMeta();
		ArrayList<String> lines = new ArrayList<String>();
		
		meta.setDisplayName(Msgs.CheatCard);

		for (String lore : Msgs.CheatLore){

			// Reassigning the loop variable changes only the copy added to lines, so Msgs.CheatLore
			// keeps its & codes.
			lore = lore.replaceAll("&", "§");
			lines.add(lore);
		}
		
		meta.setLore(lines);
        key.setItemMeta(meta);
        return key;
	}
	
	// When a player kills a pigzombie, may add a cheat card to the drops
	
	@EventHandler
	public void onEntityDeath(EntityDeathEvent e) {
		Player killer = e.getEntity().getKiller();
		LivingEntity entity = e.getEntity();

		// getKiller is null unless a player caused the death, so this test also filters out deaths
		// with no player killer.
		if (killer instanceof Player) {

			if (entity instanceof PigZombie) {

				// Each configured world gets its own roll, but only the roll for the killer's
				// world can add a card. With Chance 30, a card drops when that roll is 0 to 29,
				// which is 30 of 101 outcomes.
				for (String world : GTACops.config
						.getStringList("Worlds")) {

					// Gets info for chance

					int n = GTACops.config.getInt("Chance");

					// Random generator for chance percentage

					Random r = new Random();
					// nextInt(101) yields 0 to 100 inclusive, so a Chance of 0 never drops a card
					// and 101 or more always does.
					int c = r.nextInt(101);

					// Checks if c is less than n and if it is in correct world
					// or not

					if (c < n) {
						if (killer.getLocation().getWorld().getName()
								.equals(world)) {

							// Creates the cheat card

							ItemStack key1 = cheatcreate();

							// Drops the cheat card item

							e.getDrops().add(key1);

						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onUseEvent(PlayerInteractEvent e) {
		Player player = e.getPlayer();

		// Checks for right click action and player's hand is not empty

		if (e.getAction() == Action.RIGHT_CLICK_AIR
				&& player.getItemInHand().getType() != Material.AIR) {

			// Gets the display name of the item in hand

			String displayName = player.getItemInHand().getItemMeta().getDisplayName();

			// Checks for displayName not null and whether its cheatcard or not

			if (displayName != null) {

				// Only the display name is compared; the material and lore are not checked.
				if (displayName.equals(Msgs.CheatCard)) {

					// checks if wanted level of player is not 0

					if (GTACops.data.getInt("WantLvL." + player.getName()) != 0) {

						// Reduces wantedlevel and kills of player to 0

						GTACops.data.set("WantLvL." + player.getName(), 0);
						// Both values go straight to 0 whatever the level was, unlike payfine,
						// which lowers the level by one.
						GTACops.data.set("Kills." + player.getName(), 0);

						// Removes one card from hand

						if (player.getItemInHand().getAmount() > 1) {
							// One card is used per click; the last card in the stack is removed by
							// emptying the hand.
							player.getItemInHand().setAmount(
									player.getItemInHand().getAmount() - 1);
						}

						else {
							player.setItemInHand(null);
						}

						// Gets all enemies within radius of 20

						List<Entity> enemies = player.getNearbyEntities(20, 20,
								20);
						// The box reaches 20 blocks each way, and every pig zombie in it is
						// killed, whether or not it was spawned as a cop.
						enemieslength = enemies.size();

						// loops through enemies and checks if its pigzombie

						for (int x = 0; x < enemieslength; x++) {

							Entity enemy = enemies.get(x);

							// checks whether pigzombie or not

							if (enemy instanceof PigZombie) {

								// kills that pigzombie

								((PigZombie) enemy).setHealth(0);

							}

						}

					} else {
						// Shown when the player's wanted level is already 0; the card is not used
						// up.
						player.sendMessage(Msgs.DecreaseWant1);
					}
				}
			}
		}
	}
	
}

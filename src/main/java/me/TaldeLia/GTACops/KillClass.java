/*
 * Turns player kills into a stored wanted level and clears that level when the player dies.
 * WantedLvL counts each kill a player makes in a configured world under Kills.<name> in
 * GTACops.data. When the count reaches a configured threshold, it raises WantLvL.<name>, shows a
 * title, may broadcast and calls Cops.spawncops. When a wanted player dies to another player or to
 * a lethal PigZombie hit, configured console commands can run and both counters go back to 0, and
 * onDamage also removes nearby PigZombies. TimeCheck schedules the removal of the PigZombies kept
 * for a player in pzomb after a delay set per level.
 */
package me.TaldeLia.GTACops;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Acts as a Bukkit listener through the two event methods below. Construct it with the plugin
 * before calling TimeCheck, since TimeCheck schedules its task through the static pl that the
 * constructor sets.
 */
public class KillClass implements Listener {
	
	GTACops plugin;
	/**
	 * Static copy of the plugin, set on every constructor call, so the static TimeCheck can give
	 * runTaskLater an owning plugin.
	 */
	static GTACops pl;
	/**
	 * Last player seen damaging another player in onDamage; each such hit overwrites it.
	 */
	static Player hurter; 
	public static Economy econ = null;
	/**
	 * Count of entities near the damaged player, written by onDamage just before it walks that
	 * list.
	 */
	int enemieslength;
	/**
	 * Cops kept per player. TimeCheck reads a player's list, removes every entity in it and then
	 * drops the player's entry.
	 */
	public static HashMap<Player, ArrayList> pzomb = new HashMap<Player,ArrayList>();
	
    public KillClass(GTACops plugin) {
        this.plugin = plugin;
        pl = plugin;
    }
	
	/**
	 * Shows the title for wanted level l when Enable_Title is on, with each level using its own
	 * KTitle and KSubTitle pair from Msgs. A level outside 1 to 5 shows nothing.
	 */
	public void checkTitle(Player k , int l) {
        if (GTACops.config.getBoolean("Enable_Title")) {
            if (l == 1) {
                k.sendTitle(Msgs.KTitle1, Msgs.KSubTitle1);
            } else if (l == 2) {
                k.sendTitle(Msgs.KTitle2, Msgs.KSubTitle2);
            } else if (l == 3) {
                k.sendTitle(Msgs.KTitle3, Msgs.KSubTitle3);
            } else if (l == 4) {
                k.sendTitle(Msgs.KTitle4, Msgs.KSubTitle4);
            } else if (l == 5) {
                k.sendTitle(Msgs.KTitle5, Msgs.KSubTitle5);
            }
        }
    }
	
	/**
	 * After the level's configured delay, removes the player's spawned cops
	 * and tells the player if any of them were still alive.
	 */
	public static void TimeCheck (final Player p ,final int lvl) {
		// Delay for the runTaskLater call below, read from DeathTimeLvL1 to DeathTimeLvL5 and used
		// as server ticks. A level outside 1 to 5 leaves it at 0, so the task runs on the next
		// tick.
		long sec = 0;
		
    	if (lvl == 1) {
			sec = GTACops.config.getLong("DeathTimeLvL1");
		} else if (lvl == 2) { 
			sec = GTACops.config.getLong("DeathTimeLvL2");
		} else if (lvl == 3) { 
			sec = GTACops.config.getLong("DeathTimeLvL3");
		} else if (lvl == 4) { 
			sec = GTACops.config.getLong("DeathTimeLvL4");
		} else if (lvl == 5) { 
			sec = GTACops.config.getLong("DeathTimeLvL5");
		}
    	// The list is read from pzomb now, when the task is scheduled, not when the task runs.
    	final ArrayList<PigZombie> localpzom = pzomb.get(p);
    	// Tally of dead cops for this player, local to this one scheduled task.
    	final HashMap<Player,Integer> counter = new HashMap<Player,Integer>();
    	counter.put(p, 0);
    	new BukkitRunnable(){

			@Override
			public void run() {
				// An empty list leaves nothing to clean up, so the task just cancels itself.
				if (localpzom.size() != 0){
					for (int i = 0 ; i < localpzom.size() ; i++) {
		    			// A cop counts as killed only when its health is exactly 0.
		    			if (localpzom.get(i).getHealth () == 0) {
		    				counter.put(p, counter.get(p) + 1);
		    			}
		    		}
		    		for (int i = 0 ; i < localpzom.size() ; i++) {
		    			localpzom.get(i).remove();
		    		}
		    		// Example: with 4 cops of which 3 are dead, 3 differs from 4, so the player
		    		// gets CopEscape. With all 4 dead, the tally is dropped and no message is
		    		// sent.
		    		if (counter.get(p) == localpzom.size()){
		    			counter.remove(p);
		    		} else {
		    			p.sendMessage(Msgs.CopEscape);
		    		}
					// Clearing the captured list and removing the map entry leaves no cop list
					// behind for this player.
					localpzom.clear();
					pzomb.remove(p);
				} else {
					cancel();
				}
				}
			}.runTaskLater(pl, sec);
    }
	
    /**
     * Kills + 1
     * Check for Wanted LvL
     * Resets the dead player's kills and wanted level.
     */
    
	@EventHandler
	public void WantedLvL(EntityDeathEvent e){
		LivingEntity entity = e.getEntity();
		Player player = e.getEntity().getKiller();
		// instanceof is false for a null killer, so only the death of a player killed by a player
		// goes on.
		if (player instanceof Player && entity instanceof Player ) {
			Player dead = (Player)entity;
		
		// The dead player's current wanted level picks which of PlayerPunishLvL1 to
		// PlayerPunishLvL5 runs from the console, with %player% replaced by the dead player's
		// name. Msgs.Punish is sent whenever this setting is on, even at level 0, where no
		// commands run.
		if (GTACops.config.getBoolean("Enable_Punish_Cops")) {
			if (GTACops.data.getInt("WantLvL." + dead.getName()) == 1){
                for (String command : GTACops.config.getStringList("PlayerPunishLvL1")) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("%player%", dead.getName()));
                }
			}
			if (GTACops.data.getInt("WantLvL." + dead.getName()) == 2){
                for (String command : GTACops.config.getStringList("PlayerPunishLvL2")) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("%player%", dead.getName()));
                }
			}
			if (GTACops.data.getInt("WantLvL." + dead.getName()) == 3){
                for (String command : GTACops.config.getStringList("PlayerPunishLvL3")) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("%player%", dead.getName()));
                }
			}
			if (GTACops.data.getInt("WantLvL." + dead.getName()) == 4){
                for (String command : GTACops.config.getStringList("PlayerPunishLvL4")) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("%player%", dead.getName()));
                }
			}
			if (GTACops.data.getInt("WantLvL." + dead.getName()) == 5){
                for (String command : GTACops.config.getStringList("PlayerPunishLvL5")) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("%player%", dead.getName()));
                }
			}
            dead.sendMessage(Msgs.Punish);
		}
		// The world tested is the killer's world. A world listed twice in Worlds runs this whole
		// block twice for one kill, which adds 2 kills.
		for(String world : GTACops.config.getStringList("Worlds")) {
            if (player.getLocation().getWorld().getName().equals(world)) { 
    			dead.sendTitle(Msgs.Title, Msgs.SubTitle);//OnDeath
    			// A killer with no stored count starts from 0, so the first kill stores 1.
    			int killcount = 0;
    			String path = "Kills." + player.getName();
    			if(GTACops.data.contains(path)) {
    				killcount = GTACops.data.getInt(path);
    			}
    			GTACops.data.set(path, killcount + 1);//Killer
    			String wantpath = "WantLvL." + player.getName();
    			// Each threshold is matched by equality, so a level is set and its cops spawned
    			// only on the kill that reaches it exactly. Example: with Kills_Wanted_LvL1 at 3,
    			// the killer's count goes from 2 to 3, WantLvL becomes 1, the level-1 title and
    			// broadcast show, and Cops_LvL_1 cops spawn.
    			if (GTACops.data.getInt("Kills." + player.getName()) == GTACops.config.getInt("Kills_Wanted_LvL1")){

    				if (GTACops.data.contains(wantpath)) {
    					GTACops.data.getInt(wantpath);
    				}
    				GTACops.data.set(wantpath, 1);
    				if (GTACops.data.getInt("WantLvL." + player.getName()) == 1){
                            checkTitle(player, 1);
                        if(GTACops.config.getBoolean("Enable_Broadcast")) {
                    		Bukkit.broadcastMessage(Msgs.BroadCastPrefix + ChatColor.YELLOW + player.getName() + Msgs.BroadCastMessage + GTACops.CheckWant(1));
                        }
            			Cops.spawncops(GTACops.config.getInt("Cops_LvL_1"), player, GTACops.data.getInt("WantLvL." + player.getName()));
            		}
    			} 

    			// The five checks run in order on the same count, so if two thresholds are set
    			// equal, both fire and the later level is the one that stays stored.
    			if (GTACops.data.getInt("Kills." + player.getName()) == GTACops.config.getInt("Kills_Wanted_LvL2")){
    				
    				if (GTACops.data.contains(wantpath)) {
    					GTACops.data.getInt(wantpath);
    				}
    				GTACops.data.set(wantpath, 2);
    				if (GTACops.data.getInt("WantLvL." + player.getName()) == 2){
                            checkTitle(player, 2);
                        if(GTACops.config.getBoolean("Enable_Broadcast")) {
                    		Bukkit.broadcastMessage(Msgs.BroadCastPrefix + ChatColor.YELLOW + player.getName() + Msgs.BroadCastMessage + GTACops.CheckWant(2));
                        }
            			Cops.spawncops(GTACops.config.getInt("Cops_LvL_2"), player, GTACops.data.getInt("WantLvL." + player.getName()));
    				}
    			} 

    			if (GTACops.data.getInt("Kills." + player.getName()) == GTACops.config.getInt("Kills_Wanted_LvL3")){

    				if (GTACops.data.contains(wantpath)) {
    					GTACops.data.getInt(wantpath);
    				}
    				GTACops.data.set(wantpath, 3);
    				if (GTACops.data.getInt("WantLvL." + player.getName()) == 3){
                            checkTitle(player, 3);
                        if(GTACops.config.getBoolean("Enable_Broadcast")) {
                    		Bukkit.broadcastMessage(Msgs.BroadCastPrefix + ChatColor.YELLOW + player.getName() + Msgs.BroadCastMessage + GTACops.CheckWant(3));
                        }
            			Cops.spawncops(GTACops.config.getInt("Cops_LvL_3"), player, GTACops.data.getInt("WantLvL." + player.getName()));
    				}
    			} 

    			if (GTACops.data.getInt("Kills." + player.getName()) == GTACops.config.getInt("Kills_Wanted_LvL4")){

    				if (GTACops.data.contains(wantpath)) {
    					GTACops.data.getInt(wantpath);
    				}
    				GTACops.data.set(wantpath, 4);
    				if (GTACops.data.getInt("WantLvL." + player.getName()) == 4){
                            checkTitle(player, 4);
                        if(GTACops.config.getBoolean("Enable_Broadcast")){
                    		Bukkit.broadcastMessage(Msgs.BroadCastPrefix + ChatColor.YELLOW + player.getName() + Msgs.BroadCastMessage + GTACops.CheckWant(4));
                        }
            			Cops.spawncops(GTACops.config.getInt("Cops_LvL_4"), player, GTACops.data.getInt("WantLvL." + player.getName()));
    				}
    			} 

    			if (GTACops.data.getInt("Kills." + player.getName()) == GTACops.config.getInt("Kills_Wanted_LvL5")){

    				if (GTACops.data.contains(wantpath)) {
    					GTACops.data.getInt(wantpath);
    				}
    				GTACops.data.set(wantpath, 5);
    				if (GTACops.data.getInt("WantLvL." + player.getName()) == 5){
                            checkTitle(player, 5);
                        if(GTACops.config.getBoolean("Enable_Broadcast")){
                    		Bukkit.broadcastMessage(Msgs.BroadCastPrefix + ChatColor.YELLOW + player.getName() + Msgs.BroadCastMessage + GTACops.CheckWant(5));
                        }
            			Cops.spawncops(GTACops.config.getInt("Cops_LvL_5"), player, GTACops.data.getInt("WantLvL." + player.getName()));
    				}
    			}
    			// Saves the kill count and any new level; the writes below come after this call.
    			GTACops.save();
    			// Past the level-5 threshold, every further kill sets level 5 again and spawns
    			// another Cops_LvL_5 group, with no title or broadcast. Example: with a threshold
    			// of 10, the 11th and 12th kills each spawn cops.
    			if(GTACops.data.getInt("Kills." + player.getName()) > GTACops.config.getInt("Kills_Wanted_LvL5")) {
    				if (GTACops.data.contains(wantpath)) {
    					GTACops.data.getInt(wantpath);
    				}
    				GTACops.data.set(wantpath, 5);
    				Cops.spawncops(GTACops.config.getInt("Cops_LvL_5"), player, GTACops.data.getInt("WantLvL." + player.getName()));
    			}
    			// The victim is cleared only when they held a wanted level; a victim at level 0
    			// keeps their kill count.
    			if (GTACops.data.getInt("WantLvL." + dead.getName()) > 0){
    				path = "Kills."+ dead.getName();
    				if(GTACops.data.contains(path)) {
    					killcount = GTACops.data.getInt(path);
    				}
    				GTACops.data.set(path, 0);//Death
    				wantpath = "WantLvL."+ dead.getName();
    				if (GTACops.data.contains(wantpath)) {
    					GTACops.data.getInt(wantpath);
    				}
    				GTACops.data.set(wantpath, 0);
    			} 
            }
			}
		}
    }
	
    /**
     * When a cop deals a lethal hit to a player, the player's kills and
     * wanted level are reset to 0 and nearby cops are removed.
     */
	
    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e) {
        // Only a hit from a PigZombie on a player takes this branch. Other pairs fall through to
        // the player-on-player check or the final save.
        if (e.getEntity() instanceof Player && e.getDamager() instanceof PigZombie) {
        	for(String world : GTACops.config.getStringList("Worlds")) {
                if (((Player)e.getEntity()).getLocation().getWorld().getName().equals(world)) { 
		            Player damaged = (Player)e.getEntity();
		            // Lethal test: the player's health must be no more than both the raw damage
		            // and the final damage. Example: 6 health with 8 raw and 7 final passes, while
		            // 6 health with 8 raw and 5 final fails.
		            if (damaged.getHealth() <= e.getDamage() && e.getFinalDamage() >= damaged.getHealth()) {

		                String path = "Kills."+damaged.getName();
		                if(GTACops.data.contains(path)) {
		                    GTACops.data.getInt(path);
		                }
		                // The kill count is zeroed before the punish step, which reads only the
		                // wanted level.
		                GTACops.data.set(path, 0);
		                String wantpath = "WantLvL." + damaged.getName();
		                
		                if(GTACops.data.contains(wantpath)) {
		                    GTACops.data.getInt(wantpath);
		                }

		                // Uses PunishLvL1 to PunishLvL5, a separate set of lists from the
		                // PlayerPunishLvL lists that run when a player kills the player.
		                if (GTACops.config.getBoolean("Enable_Punish_Cops")) {
				            if (GTACops.data.getInt("WantLvL." + damaged.getName()) == 1){
				                for (String command : GTACops.config.getStringList("PunishLvL1")) {
				                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("%player%", damaged.getName()));
				                }
				    		}
				            if (GTACops.data.getInt("WantLvL." + damaged.getName()) == 2){
				                for (String command : GTACops.config.getStringList("PunishLvL2")) {
				                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("%player%", damaged.getName()));
				                }
				    		}
				            if (GTACops.data.getInt("WantLvL." + damaged.getName()) == 3){
				                for (String command : GTACops.config.getStringList("PunishLvL3")) {
				                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("%player%", damaged.getName()));
				                }
				    		}
				            if (GTACops.data.getInt("WantLvL." + damaged.getName()) == 4){
				                for (String command : GTACops.config.getStringList("PunishLvL4")) {
				                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("%player%", damaged.getName()));
				                }
				    		}
				            if (GTACops.data.getInt("WantLvL." + damaged.getName()) == 5){
				                for (String command : GTACops.config.getStringList("PunishLvL5")) {
				                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replaceAll("%player%", damaged.getName()));
				                }
				    		}
		                damaged.sendMessage(Msgs.Punish);
		                }
		                // The level is zeroed only after the punish checks, which need the old
		                // value to choose a list.
		                GTACops.data.set(wantpath, 0);
		                // Every PigZombie within 20 blocks on each axis is removed, whether or not
		                // it is in the player's pzomb list.
		                List<Entity> enemies = damaged.getNearbyEntities(20, 20, 20);
		                enemieslength = (enemies.size());
			        	for(int x = 0; x < enemieslength; x++) {
			        		Entity enemy = enemies.get(x);
			        		if (enemy instanceof PigZombie) {
			        			enemy.remove();
			        		}
			        	}
		                GTACops.save();
		            }
        	    }
            }
        } else if (e.getEntity() instanceof Player && e.getDamager() instanceof Player) {
        	// A player hitting a player only records the damager in the static hurter.
        	hurter = (Player)e.getDamager();
        }
        // Runs on every damage event that reaches this handler, whichever branch was taken.
        GTACops.save();

    } 
}

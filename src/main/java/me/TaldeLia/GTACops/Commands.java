/*
 * Routes every plugin command through one onCommand method. The GTACops help pages are handled
 * first and need only GTACops.help. Every other command needs GTACops.user, and gtacopsreload,
 * statscheck, givecheat and WLReset also need GTACops.admin or operator status. Per-player kills
 * and wanted levels live in GTACops.data under Kills.<name> and WantLvL.<name>, while thresholds,
 * prices and worlds come from GTACops.config. Callcop.onCall, HighestMurders and
 * CheatCardBypass.cheatcreate do the work for the cop, ranking and card commands, and the method
 * always returns true, so Bukkit never falls back to a usage message.
 */
package me.TaldeLia.GTACops;

import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Commands implements CommandExecutor {

	GTACops plugin;

	Commands(GTACops plugin) {
		this.plugin = plugin;
	}

	Msgs msgs = new Msgs();

	/**
	 * Commands are told apart by cmd.getName(), the registered name, compared without case. Each
	 * branch tests sender instanceof Player itself, so a non-player sender that passes the
	 * permission checks falls through every branch with no reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {

		// Checks if player usage of GTACops

		if (cmd.getName().equalsIgnoreCase("GTACops")
				&& sender instanceof Player) {

			// Checks for GTACops Permission
			if (sender.hasPermission("GTACops.help")) {

				// § colour codes build the banner, and §m strikes through the dashes so they read
				// as a line.
				sender.sendMessage("§9<<" + "§6§m----------------" + "§f("
						+ "§9" + "GTACops" + "§f" + ")" + "§6§m----------------"
						+ "§9>>");

				// No argument shows page one, and exactly one argument shows page two only when it
				// is 2. Two or more arguments show just the two banners.
				if (args.length == 0) {
					sender.sendMessage(ChatColor.BLUE
							+ "   /murders :"
							+ ChatColor.GOLD
							+ " Checks your murders registered by Cops.");

					sender.sendMessage(ChatColor.BLUE
							+ "   /wantedLvL :"
							+ ChatColor.GOLD
							+ " Checks your current Wanted level.");

					sender.sendMessage(ChatColor.BLUE
							+ "   /payfine :"
							+ ChatColor.GOLD
							+ " Pay Fine to decrease your wanted level by 1.");

					sender.sendMessage(ChatColor.BLUE
							+ "   /trackplayer <playername> :"
							+ ChatColor.GOLD
							+ " Tracks a player with wanted       level.");

					sender.sendMessage(ChatColor.BLUE
							+ "   /untrackplayer :" + ChatColor.GOLD
							+ " Stops tracking your player.");

					sender.sendMessage(ChatColor.BLUE
							+ "   /topmurders :"
							+ ChatColor.GOLD
							+ " Shows the top 10 online players with most        murders.");

					sender.sendMessage(ChatColor.BLUE + "   /topwant :"
							+ ChatColor.GOLD
							+ " Shows the top 10 online wanted players.");

					sender.sendMessage(ChatColor.BLUE + "   /gtacops 2 :"
							+ ChatColor.GOLD + "To go to the next page of commands.");

				} else if (args.length == 1) {
					// Any other argument, numeric or not, shows just the two banners.
					if (args[0].equals("2")) {
						sender.sendMessage(ChatColor.BLUE
								+ "   /callcop <playername> :"
								+ ChatColor.GOLD
								+ " Call a cop to protect from the     player(Has to be within 5 blocks)");

						sender.sendMessage(ChatColor.BLUE
								+ "   /statscheck <playername>:" + ChatColor.GOLD
								+ " Check murders and wantedLvL of a player.");

						sender.sendMessage(ChatColor.BLUE
								+ "   /wlreset <playername> <value> :"
								+ ChatColor.GOLD
								+ " Set the  wantedlevel of a player.");

						sender.sendMessage(ChatColor.BLUE
								+ "   /givecheat <playername> <value> :"
								+ ChatColor.GOLD
								+ " Gives a cheatcard to the player.");

						sender.sendMessage(ChatColor.BLUE
								+ "   /gtacopsreload  :" + ChatColor.GOLD
								+ " Reloads the GTACops config file.");
					}
				}

				// The footer shows the plugin's version from its description; this is the only use
				// of the plugin field in the class.
				sender.sendMessage("§9<<" + "§6§m----------------" + "§f("
						+ "§9" + "V" + plugin.getDescription().getVersion()
						+ "§f" + ")" + "§6§m-----------------------" + "§9>>");

			} else {

				sender.sendMessage(Msgs.NoGTACopsHelp);
			}

			// Returns true on the help path whether or not permission was granted.
			return true;
		}

		else {

			// Checks if player usage of GTAUser

			if (sender.hasPermission("GTACops.user")) {

				// Checks if command equals murders or not and checks if sender
				// is instance of player

				if (cmd.getName().equalsIgnoreCase("murders")
						&& sender instanceof Player) {

					// A player with no stored entry reads 0, because getInt returns 0 for a
					// missing path.
					Player player = (Player) sender;

					// Get the kills of that player
					int total = GTACops.data.getInt("Kills." + player.getName());

					// Send player the total kills
					player.sendMessage(Msgs.MurderCommand + total);

					return true;
				}

				// Checks if command equals wantedLvL or not and checks if
				// sender is instance of player

				if (cmd.getName().equalsIgnoreCase("wantedLvL")
						&& sender instanceof Player) {

					Player player = (Player) sender;

					// Get the wanted level of that player
					int level = GTACops.data.getInt("WantLvL." + player.getName());
					// The player sees the string returned by GTACops.CheckWant for the stored
					// level, not the raw number.
					String want = GTACops.CheckWant(level);
					// Send player the wantedlvl
					player.sendMessage(Msgs.WantedLvLCommand + want);

					return true;
				} else {

					// Checks if command equals to callcop or not and checks if
					// sender is instance of player

					if (cmd.getName().equalsIgnoreCase("callcop")
							&& sender instanceof Player) {
						// The target must be online; the name is looked up again on each pass of
						// the world loop below.
						Player player = (Player) sender;

						// Checks for callcop permission or not

						if (sender.hasPermission("GTACops.user.callcop")) {

							// Checks if any name has been supplied

							if (args.length != 0) {
								int called = 0;

								// Loops through all the worlds in which this
								// feature has to be enabled

								for (String world : GTACops.config
										.getStringList("Worlds")) {

									// Gets the name of the player as an online
									// player

									Player target = Bukkit.getPlayer(args[0]);

									// Checks if player entered was correct or
									// not

									if (target == null) {

										// If not online

										sender.sendMessage(Msgs.NotOnline);
										// Returning here reports an unknown name once instead of
										// once per configured world.
										return true;

									} else {

										// If online

										// Both players must be in the same configured world.
										// called records a call in any world of the list, so
										// NotInWorld is sent once, after the loop, only when there
										// was none.
										if (player.getLocation().getWorld()
												.getName().equals(world)
												&& target.getLocation().getWorld()
														.getName().equals(world)) {
											called = 1;
											Callcop.onCall(player, target);
										}
									}
								}
								if (called == 0) {
									player.sendMessage(Msgs.NotInWorld);
								}

							}

							// No name supplied

							else {
								// The missing-name message is shared with trackplayer.
								sender.sendMessage(Msgs.NoNameTrack);
							}

						} else {
							sender.sendMessage(Msgs.NoCallCop);
						}
						return true;
					}

					// Checks if command equals to payfine and checks if sender
					// is instance of player

					if (cmd.getName().equalsIgnoreCase("payfine")
							&& sender instanceof Player) {

						// Both the balance check and the withdrawal use
						// Money_Deduction_Per_WantLvL. A paid fine costs that amount once and
						// lowers the level by exactly one, and a player at level 0 is refused
						// before any money is taken.
						Player player = (Player) sender;

						// Checks for payfine permission

						if (player.hasPermission("GTACops.user.payfine")) {

							// Checks if player has enough money in the account

							if (GTACops.econ.getBalance(player) >= GTACops.config
									.getInt("Money_Deduction_Per_WantLvL")) {

								// Checks if players wanted lvl is 0 or not

								if (GTACops.data.getInt("WantLvL." + player.getName()) == 0) {
									player.sendMessage(Msgs.DecreaseWant1);

								} else {

									// If above all check's passes then
									// withdraw the money and decrease the
									// wanted level by 1

									GTACops.econ.withdrawPlayer(player,
											GTACops.config.getInt("Money_Deduction_Per_WantLvL"));
									// The level is read, lowered by one and written back, then
									// read again as n to pick the matching kill count.
									GTACops.data.set("WantLvL." + player.getName(), GTACops.data
											.getInt("WantLvL." + player.getName()) - 1);

									// Reset the kills according to the
									// wanted level the player has now
									int n = GTACops.data.getInt("WantLvL."
											+ player.getName());
									// Kills are set to the threshold of the new level. Paying at
									// level 3 leaves level 2 with Kills set to Kills_Wanted_LvL2,
									// level 0 clears kills, and any n of 5 or more takes the LvL5
									// value.
									if (n == 0) {
										GTACops.data.set("Kills." + player.getName(), 0);
									} else if (n == 1) {
										GTACops.data.set("Kills." + player.getName(),
												GTACops.config.getInt("Kills_Wanted_LvL1"));
									} else if (n == 2) {
										GTACops.data.set("Kills." + player.getName(),
												GTACops.config.getInt("Kills_Wanted_LvL2"));
									} else if (n == 3) {
										GTACops.data.set("Kills." + player.getName(),
												GTACops.config.getInt("Kills_Wanted_LvL3"));
									} else if (n == 4) {
										GTACops.data.set("Kills." + player.getName(),
												GTACops.config.getInt("Kills_Wanted_LvL4"));
									} else {
										GTACops.data.set("Kills." + player.getName(),
												GTACops.config.getInt("Kills_Wanted_LvL5"));
									}

									// Send message to player for paid fine

									player.sendMessage(Msgs.DecreaseWant2 + 1);

								}

							} else {

								// If player does not have enough money

								player.sendMessage(Msgs.DecreaseWant3);
								// The second message states the configured price, not the amount
								// the player is short.
								player.sendMessage(Msgs.DecreaseWant4
										+ GTACops.config.getInt("Money_Deduction_Per_WantLvL"));
							}

						} else {

							// If player does not have permission for payfine

							player.sendMessage(Msgs.NoPayFine);
						}

						// Returned whether the fine was paid, refused for level 0, refused for
						// money or refused for permission.
						return true;
					}

					else {

						// Checks if command equals to top wanted command and
						// also
						// checks for player instance

						if (cmd.getName().equalsIgnoreCase("topwant")
								&& sender instanceof Player) {

							// topwant and topmurders only check that the sender is a player, not
							// the track or payfine permissions. They do not return here and reach
							// the final return true.
							sender.sendMessage("§9<<"
									+ "§6§m----------------" + "§f(" + "§9"
									+ "TopWanted" + "§f" + ")"
									+ "§6§m----------------" + "§9>>");

							// Display the top wanted players from the
							// online ones

							HighestMurders.TopWant((Player) sender);

							// The closing banner has empty brackets where the header has the
							// title, so the two frame the HighestMurders output.
							sender.sendMessage("§9<<"
									+ "§6§m----------------" + "§f" + "()"
									+ "§6§m" + "-------------------------"
									+ "§9" + ">>");
						} else {

							// Checks if command equals to top murders command
							// and
							// also checks for player instance

							if (cmd.getName().equalsIgnoreCase("topmurders")
									&& sender instanceof Player) {

								sender.sendMessage("§9<<"
										+ "§6§m----------------" + "§f(" + "§9"
										+ "TopMurders" + "§f" + ")"
										+ "§6§m----------------" + "§9>>");

								// Display the top murders players from the
								// online ones

								HighestMurders.TopMurders((Player) sender);

								sender.sendMessage("<<"
										+ "§6§m----------------" + "§f" + "()"
										+ "§6§m" + "-------------------------"
										+ "§9" + ">>");

							} else {

								// Checks if command equals to trackplayer
								// command and also checks if sender has
								// permission to track or not

								if (cmd.getName().equalsIgnoreCase(
										"trackplayer")
										&& sender instanceof Player) {

									// Checks track permission

									if (sender
											.hasPermission("GTACops.user.track")) {
										// Track permission is checked before anything else, so a
										// player without it never sees the name or compass
										// messages.
										Player player = (Player) sender;

										// checks if track command has any name
										// supplied or not

										if (args.length == 0) {

											// no name supplied

											player.sendMessage(Msgs.NoNameTrack);

											// Gets the name of the player as an
											// online player

										} else {

											// The target is looked up among online players by the
											// first argument; any further arguments are ignored.
											Player target = Bukkit.getServer()
													.getPlayer(args[0]);

											// Checks if player is online or not

											if (target == null) {

												// Not online

												player.sendMessage(Msgs.NotOnline);

											} else {

												// Checks if player has a
												// compass in his hand or not

												if (player.getItemInHand()
														.getType() == Material.COMPASS) {

													// Checks only the first
													// of the tracking feature
													// worlds

													Iterator<String> iterator = GTACops.config
															.getStringList("Worlds").iterator();
													// Only the first entry of Worlds is considered. An
													// empty list sends no message, and the branch still
													// returns true below.
													if (iterator.hasNext()) {
														String world = iterator.next();
														// inWorld records whether both players were in that
														// world and chooses between TrackPlayerError and
														// NotInWorld below.
														int inWorld = 0;

														// Check if both players
														// are in that world

														if (player.getLocation()
																.getWorld()
																.getName()
																.equals(world)
																&& target
																		.getLocation()
																		.getWorld()
																		.getName()
																		.equals(world)) {
															inWorld = 1;
															// Only targets with a wanted level of 1 or more are
															// tracked. The compass points at their position at
															// this moment and does not follow later moves unless
															// the command is run again.
															if (GTACops.data.getInt("WantLvL."
																	+ target.getName()) >= 1) {
																// Tracks the
																// player

																Location l = target
																		.getLocation();
																player.setCompassTarget(l);

																// Info message

																int distance = (int) player
																		.getLocation()
																		.distance(
																				target.getLocation());
																// The distance above is a straight-line block
																// distance truncated by the int cast, so 12.9 is
																// shown as 12. Both players are in the same world
																// here, which Location.distance requires.
																player.sendMessage(Msgs.TrackPlayer
																		+ target.getName());

																// Tells the
																// distance of
																// the player on
																// track

																player.sendMessage(Msgs.TrackDistance
																		+ distance);

																return true;
															}

														}

														// If both players are
														// in the world but the
														// target is not wanted

														if (inWorld != 0) {

															// Reached when both players are in the world but the
															// target's wanted level is 0.
															player.sendMessage(Msgs.TrackPlayerError);

															return true;

														} else {

															// If both player
															// arent in the
															// world
															player.sendMessage(Msgs.NotInWorld);
														}

													}
												} else {

													// If player has not
													// the compass

													player.sendMessage(Msgs.CompassNotInHand);
												}
											}
										}
									}

									// No permission message for track

									else {
										// Denied players get a message, and this path also returns
										// true below.
										sender.sendMessage(Msgs.NoGTATrackPerm);
									}

									return true;

								}

								else {

									// Checks if command equals to untrackplayer
									// command and also checks if sender has
									// permission to track or not and doesnot
									// matter what part of world he is in

									if (cmd.getName().equalsIgnoreCase(
											"untrackplayer")
											&& sender instanceof Player) {

										// Checks track permission

										if (sender
												.hasPermission("GTACops.user.track")) {
											// Untracking needs the same GTACops.user.track
											// permission as tracking but has no Worlds check.
											Player player = (Player) sender;

											// Reset compass to spawn

											World world = player.getWorld();
											Location l = world
													.getSpawnLocation();
											// Pointing the compass at the world spawn is what
											// undoes tracking.
											player.setCompassTarget(l);

											// Send info message
											player.sendMessage(Msgs.UntrackPlayer);

										}

										// No permission message
										else {
											sender.sendMessage(Msgs.NoGTATrackPerm);
										}

										return true;
									} else {

										// Checks if player has admin perm

										if (sender
												.hasPermission("GTACops.admin")
												|| sender.isOp()) {
											// Checks if command equals
											// GTACopsReload command and
											// checks for player instance

											if (cmd.getName()
													.equalsIgnoreCase(
															"gtacopsreload")
													&& sender instanceof Player) {
												// Reached only by players who passed both the
												// GTACops.user check and the GTACops.admin or
												// operator check.
												Player player = (Player) sender;

												// Info message for reloading
												player.sendMessage(Msgs.Reload);

												// Reloads the config

												GTACops.reload();
											} 
											
											// Checks if player is using statscheck or not
											else
												if(cmd.getName().equalsIgnoreCase("statscheck") && sender instanceof Player){
												// With no name, the sender's own kills and wanted
												// level are shown under their name. With a name, the
												// target must be online, because the stats are read
												// through that player's name.
												if (args.length == 0) {
													Player player = (Player) sender;

													// Get the kills of that
													// player

													player.sendMessage(ChatColor.GOLD + player.getName());
													int total = GTACops.data.getInt("Kills."
															+ player.getName());

													player.sendMessage(Msgs.MurderCommand
															+ total);
													
													
													int level = GTACops.data.getInt("WantLvL."
															+ player.getName());
													String want = GTACops.CheckWant(level);

													player.sendMessage(Msgs.WantedLvLCommand
															+ want);

												} else {

													// Gets the name of the
													// player as an
													// online player

													Player target = Bukkit.getServer()
															.getPlayer(args[0]);

													// Checks if player is
													// online or not

													if (target == null) {

														// Not online

														sender.sendMessage(Msgs.NotOnline);

													} else {
														// Replies go to the admin who asked, not to the
														// target.

														// Send message for kills

														sender.sendMessage(ChatColor.GOLD + target.getName());
														
														int total = GTACops.data.getInt("Kills."
																+ target.getName());

														sender.sendMessage(Msgs.MurderCommand
																+ total);

														// Send message for wanted status

														int level = GTACops.data.getInt("WantLvL."
																+ target.getName());
														String want = GTACops.CheckWant(level);

														sender.sendMessage(Msgs.WantedLvLCommand
																+ want);

													}

												}
											}
											// Checks if player uses givecheat command or not

											else
												if(cmd.getName().equalsIgnoreCase("givecheat") && sender instanceof Player)
											{
												// Gives cards to an online player and expects a name
												// and a count.
												Player player = (Player) sender;

												// Checks if player has
												// supplied two more arguments

												if (args.length == 0
														|| args.length == 1) {
													// Fewer than two arguments get the lmawrong message;
													// arguments past the second are ignored.
													player.sendMessage(Msgs.lmawrong);

												} else {

													// Gets the name of the
													// player as an
													// online player

													Player target = Bukkit.getServer()
															.getPlayer(args[0]);

													// Checks if player is
													// online or not

													if (target == null) {

														// Not online

														sender.sendMessage(Msgs.NotOnline);

													} else {
														// n is the number of cards. Zero or a negative value
														// gives none, yet lmacomplete is still sent. A
														// non-numeric value gets the lmawrong message
														// before anything is given.
														int n;
														try {
															n = Integer
																	.parseInt(args[1]);
														} catch (NumberFormatException ex) {
															player.sendMessage(Msgs.lmawrong);
															return true;
														}

														// The confirmation goes to the sender before the
														// loop, not to the player receiving the cards.
														player.sendMessage(Msgs.lmacomplete);

														// While loop for giving
														// particular amount of
														// items or Keys

														while (n > 0) {

															// A new card is created on each pass, so n = 3 calls
															// cheatcreate three times and adds three single
															// items.
															ItemStack card = CheatCardBypass.cheatcreate();

															target.getInventory()
																	.addItem(card);
															n--;
														}
													}
												}
											}
											
											// Checks if playes uses WLReset
											
											else
											if(cmd.getName().equalsIgnoreCase("WLReset") && sender instanceof Player){
											// Sets a player's wanted level directly and expects a
											// name and a value.
											Player player = (Player) sender;
												
												// Checks if player has supplied the wrong arguments or not
												if(args.length == 0 || args.length == 1){
													player.sendMessage(Msgs.WLResetWrong);
													
												}
												
												else{
													
													// Gets the name of the player as an online player
													
													Player target = Bukkit.getServer().getPlayer(args[0]);
													
													// Checks if player is online or not

													if (target == null) {

														// Not online

														sender.sendMessage(Msgs.NotOnline);

													} else{
														// n picks the new level. Only values 0 to 5 are
														// stored, each setting Kills to that level's
														// configured threshold, or 0 for level 0, so kills
														// and level stay in step.
														int n = -1;
														try {
															n = Integer.parseInt(args[1]);
														} catch (NumberFormatException ex) {
															// Not a number: n stays -1 and gets the usage message below.
														}
														if (n < 0 || n > 5) {
															player.sendMessage(Msgs.WLResetWrong);
															return true;
														}
														
														// broadcast
														if(GTACops.config.getBoolean("Enable_Broadcast")){
															// The broadcast runs before the level checks, and
															// only for a value from 0 to 5, which is stored below.
															Bukkit.broadcastMessage(Msgs.BroadCastPrefix + ChatColor.YELLOW + target.getName() + Msgs.BroadCastMessage + GTACops.CheckWant(n));	
														}
														
														// If want is zero
														
														if (n == 0){
															GTACops.data.set("Kills." + target.getName(), 0);
															GTACops.data.set("WantLvL." + target.getName(), 0);	
															// Level 0 reports the number 0 instead of the
															// CheckWant text that the other levels use.
															sender.sendMessage(Msgs.WLReset + 0);
														}
														
														// If want is 1
														
														if (n == 1) {
															// Kills are set to Kills_Wanted_LvL1 so that the
															// kill count matches level 1.
															GTACops.data.set("Kills." + target.getName(), GTACops.config.getInt("Kills_Wanted_LvL1"));
															GTACops.data.set("WantLvL." + target.getName(), 1);
															
															String want = GTACops.CheckWant(n);
															sender.sendMessage(Msgs.WLReset + want);
														}
														
														// If want is 2
														
														if (n == 2)
														{
															GTACops.data.set("Kills." + target.getName(),GTACops.config.getInt("Kills_Wanted_LvL2"));
															GTACops.data.set("WantLvL." + target.getName(), 2);
															
															String want = GTACops.CheckWant(n);
															sender.sendMessage(Msgs.WLReset + want);
														}
														
														// If want is 3
														
														if (n == 3) {
															GTACops.data.set("Kills." + target.getName(), GTACops.config.getInt("Kills_Wanted_LvL3"));
															GTACops.data.set("WantLvL." + target.getName(), 3);
															
															String want = GTACops.CheckWant(n);
															sender.sendMessage(Msgs.WLReset + want);
														}
														
														// If want is 4
														
														if (n == 4) {
															GTACops.data.set("Kills." + target.getName(), GTACops.config.getInt("Kills_Wanted_LvL4"));
															GTACops.data.set("WantLvL." + target.getName(), 4);
															
															String want = GTACops.CheckWant(n);
															sender.sendMessage(Msgs.WLReset + want);
														}
														
														// If want is 5
														
														if (n == 5) {
															GTACops.data.set("Kills." + target.getName(), GTACops.config.getInt("Kills_Wanted_LvL5"));
															GTACops.data.set("WantLvL." + target.getName(), 5);

															String want = GTACops.CheckWant(n);
															sender.sendMessage(Msgs.WLReset + want);
															
														}
														
														// The data file is written after every WLReset with
														// an online target and a level from 0 to 5.
														GTACops.save();
													}
												}
											}

										}

										// Permission for all other commands
										else {
											// Any command not matched earlier that still reaches
											// this point is refused here when the sender lacks
											// GTACops.admin and operator status.
											sender.sendMessage(Msgs.NoAdminPerm);
										}

									}
								}
							}
						}
					}
				}

			} else {
				// Every command except the GTACops help page needs GTACops.user first, so an admin
				// without it is refused here too.
				sender.sendMessage(Msgs.NoGTAUserPerm);
			}

			// Shared exit for every non-help path, including topwant, topmurders, the admin
			// commands and the fall-through cases.
			return true;
		}

	}

}

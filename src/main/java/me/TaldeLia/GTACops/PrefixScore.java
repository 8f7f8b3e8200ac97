/*
 * Gives each joining player their own scoreboard and keeps them on a team named after their
 * current wanted level, so the level can show as a name prefix. A join first creates and stores
 * the scoreboard, then starts a repeating task that looks it up in the map on every run. The map
 * entry must exist before the task's first run, which has no delay. Once the player is offline,
 * the task removes the entry and cancels itself.
 */
package me.TaldeLia.GTACops;

import java.util.HashMap;

import me.TaldeLia.GTACops.API.GTACopsAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class PrefixScore implements Listener {

    GTACops plugin;
    /**
     * Holds the scoreboard made for each player on join, which the refresh task reads back until
     * the player leaves.
     */
    HashMap<Player, Scoreboard> scoreboards = new HashMap<Player, Scoreboard>();

    public PrefixScore(GTACops plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void joinServer(PlayerJoinEvent event) {
        final Player player = event.getPlayer();
        setScore(player);
        // Refresh the player's wanted-level team prefix every 100 ticks while the player is online
        new BukkitRunnable() {
            @Override
            public void run() {
                if (!player.isOnline()) {
                    scoreboards.remove(player);
                    cancel();
                    return;
                }
                Scoreboard scoreboard = scoreboards.get(player);
                // Team names come from the wanted-level string, so each level gets its own team,
                // and addEntry moves the player's name onto the team for the current level.
                Team team = scoreboard.getTeam(GTACopsAPI.WantLevel(event.getPlayer()));
                if (team == null) {
                    team = scoreboard.registerNewTeam(GTACopsAPI.WantLevel(event.getPlayer()));
                }

                team.addEntry(event.getPlayer().getName());
                // With Enable_Stars off the prefix is blanked, but the player still joins the team
                // for their level.
                if (!GTACops.config.getBoolean("Enable_Stars")) {
                    team.setPrefix("");
                } else {
                    team.setPrefix(GTACopsAPI.WantLevel(event.getPlayer()));
                }
                player.setScoreboard(scoreboard);
            }
        }.runTaskTimer(plugin, 0L, 100L);
    }

    private void setScore(Player p) {
        Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        p.setScoreboard(scoreboard);
        scoreboards.put(p, scoreboard);
    }
}

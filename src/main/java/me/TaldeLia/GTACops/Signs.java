package me.TaldeLia.GTACops;

import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Command signs: right-clicking a sign whose first line is [GTACops] runs the command on its
 * second line as the player, so the commands' own permission checks apply.
 */
public class Signs implements Listener {

    GTACops plugin;

    Signs(GTACops plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onSignClick(PlayerInteractEvent e) {
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getState() instanceof Sign) {
            Sign sign = (Sign) e.getClickedBlock().getState();
            if (sign.getLine(0).equals("[GTACops]")) {
                e.getPlayer().performCommand(sign.getLine(1));
            }
        }
    }
}

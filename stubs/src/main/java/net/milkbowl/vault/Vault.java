// Stand-in for the Vault plugin: under that name it registers an in-memory Economy.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {

    @Override
    public void onEnable() {
        final Map<String, Double> balances = new HashMap<>();
        // Always registers an in-memory Economy; real Vault registers one only through an economy
        // plugin it hooks.
        getServer().getServicesManager().register(Economy.class, new Economy() {
            public double getBalance(Player player) {
                return balances.getOrDefault(player.getName(), 0.0);
            }

            public void withdrawPlayer(Player player, double amount) {
                balances.put(player.getName(), getBalance(player) - amount);
            }

            public void depositPlayer(Player player, double amount) {
                balances.put(player.getName(), getBalance(player) + amount);
            }
        });
    }
}

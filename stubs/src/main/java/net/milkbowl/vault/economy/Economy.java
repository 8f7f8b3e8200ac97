// Stand-in for Vault's economy service: the balance calls the plugin makes.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {
    double getBalance(Player player);

    void withdrawPlayer(Player player, double amount);

    void depositPlayer(Player player, double amount);
}

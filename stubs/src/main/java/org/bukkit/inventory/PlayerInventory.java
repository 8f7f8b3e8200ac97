// Stand-in for a player's inventory: 36 slots, the first held in hand.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];

    /** Merges into a similar stack, else takes the first empty slot. */
    public void addItem(ItemStack item) {
        for (ItemStack s : slots) {
            if (s != null && s.getAmount() > 0 && s.isSimilar(item)) {
                s.setAmount(s.getAmount() + item.getAmount());
                return;
            }
        }
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null || slots[i].getAmount() <= 0) {
                slots[i] = item;
                return;
            }
        }
    }

    /** An empty hand holds air. */
    public ItemStack getItemInHand() {
        return slots[0] == null || slots[0].getAmount() <= 0 ? new ItemStack(Material.AIR) : slots[0];
    }

    public void setItemInHand(ItemStack item) {
        slots[0] = item;
    }
}

// Stand-in for a mob's equipment slots.
package org.bukkit.inventory;

/**
 * Setters only, with no getters or drop chances, unlike Bukkit's EntityEquipment.
 */
public class EntityEquipment {
    private ItemStack hand, helmet, chestplate, leggings, boots;

    public void setItemInHand(ItemStack item) {
        hand = item;
    }

    public void setHelmet(ItemStack item) {
        helmet = item;
    }

    public void setChestplate(ItemStack item) {
        chestplate = item;
    }

    public void setLeggings(ItemStack item) {
        leggings = item;
    }

    public void setBoots(ItemStack item) {
        boots = item;
    }

    @Override
    public String toString() {
        return "hand " + hand + ", helmet " + helmet + ", chestplate " + chestplate + ", leggings " + leggings + ", boots " + boots;
    }
}

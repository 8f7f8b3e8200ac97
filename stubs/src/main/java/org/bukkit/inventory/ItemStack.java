// Stand-in for a Bukkit item stack: a type, an amount and its meta (name and lore).
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = Objects.requireNonNull(type, "Material cannot be null");
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    @Deprecated
    public int getTypeId() {
        return type.ordinal();
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /** Air has no meta. */
    public ItemMeta getItemMeta() {
        return type == Material.AIR ? null : meta;
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    /** Same type, name and lore: such stacks merge in an inventory. */
    public boolean isSimilar(ItemStack o) {
        return o != null && type == o.type && Objects.equals(meta.getDisplayName(), o.meta.getDisplayName())
                && Objects.equals(meta.getLore(), o.meta.getLore());
    }

    @Override
    public String toString() {
        return type + " x" + amount + (meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"");
    }
}

// Stand-in (stubs/) for the Spigot 1.8.8 server: only what the MLGRush plug-in calls.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Slots hold copies of the items put in. Players in the stand-in wear no armour.
 */
public class CraftInventory implements PlayerInventory {

    private final ItemStack[] items;

    public CraftInventory(int size) {
        this.items = new ItemStack[size];
    }

    public synchronized ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public synchronized void setItem(int index, ItemStack item) {
        items[index] = item == null ? null : item.clone();
    }

    @Override
    public synchronized ItemStack[] getContents() {
        return items.clone();
    }

    @Override
    public synchronized void setContents(ItemStack[] contents) {
        if (contents.length > items.length) throw new IllegalArgumentException("Invalid inventory size; expected " + items.length + " or less");
        for (int index = 0; index < items.length; index++) setItem(index, index < contents.length ? contents[index] : null);
    }

    @Override
    public synchronized void clear() {
        Arrays.fill(items, null);
    }

    /**
     * Ignored here; Spigot puts the given items in the armour slots.
     */
    @Override
    public void setArmorContents(ItemStack[] items) {
    }

    /**
     * Each filled slot as "slot: type, amount, name[, enchantment level][, unbreakable]".
     */
    public synchronized List<String> describe() {
        List<String> lines = new ArrayList<>();
        for (int index = 0; index < items.length; index++) {
            if (items[index] == null) continue;
            CraftItemMeta meta = (CraftItemMeta) items[index].getItemMeta();
            StringBuilder line = new StringBuilder(index + ": " + items[index].getType() + ", " + items[index].getAmount() + ", "
                    + (meta.getDisplayName() == null ? "" : meta.getDisplayName()));
            meta.getEnchants().forEach((enchantment, level) -> line.append(", ").append(enchantment.getName()).append(' ').append(level));
            if (meta.spigot().isUnbreakable()) line.append(", unbreakable");
            lines.add(line.toString());
        }
        return lines;
    }
}

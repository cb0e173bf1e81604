/*
 * Builds an item fluently. The constructor creates the stack and takes its meta. The setters
 * change that meta or the stack's amount. build() writes the meta back onto the stack and returns
 * the stack. Until build() runs, changes to the meta do not show on the stack.
 */
package net.zalvidor.mlgrush.utils;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds one ItemStack; every setter returns the builder.
 */
public class ItemManager {

    private final ItemStack itemStack;
    private final ItemMeta itemMeta;

    public ItemManager(Material material) {
        this.itemStack = new ItemStack(material);
        this.itemMeta = this.itemStack.getItemMeta();
    }

    public ItemManager setDisplayName(String displayName) {
        this.itemMeta.setDisplayName(displayName);
        return this;
    }

    /**
     * Goes through the item meta, which ignores the item type: a stick takes knockback.
     */
    public ItemManager addEnchantment(Enchantment enchantment, int level) {
        // The third argument, true, lifts the enchantment's level limit, so any level is accepted.
        this.itemMeta.addEnchant(enchantment, level, true);
        return this;
    }

    public ItemManager setAmount(int amount) {
        this.itemStack.setAmount(amount);
        return this;
    }

    public ItemManager setNoName() {
        return this.setDisplayName("");
    }

    public ItemManager setUnbreakable(boolean unbreakable) {
        this.itemMeta.spigot().setUnbreakable(unbreakable);
        return this;
    }

    /**
     * Each call returns the same ItemStack object, so setters called afterwards also change stacks
     * already handed out.
     */
    public ItemStack build() {
        this.itemStack.setItemMeta(this.itemMeta);
        return this.itemStack;
    }
}

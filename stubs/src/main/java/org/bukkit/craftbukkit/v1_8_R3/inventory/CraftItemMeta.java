// Stand-in (stubs/) for the Spigot 1.8.8 server: only what the MLGRush plug-in calls.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftItemMeta implements ItemMeta, Cloneable {

    private String displayName;
    private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private final Spigot spigot = new Spigot();

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public Map<Enchantment, Integer> getEnchants() {
        return enchants;
    }

    @Override
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // Any level is stored whatever the flag, and true always comes back; Spigot refuses
        // out-of-range levels unless told to ignore that.
        enchants.put(enchantment, level);
        return true;
    }

    @Override
    public Spigot spigot() {
        return spigot;
    }

    @Override
    public CraftItemMeta clone() {
        CraftItemMeta copy = new CraftItemMeta();
        copy.displayName = displayName;
        copy.enchants.putAll(enchants);
        copy.spigot.setUnbreakable(spigot.isUnbreakable());
        return copy;
    }
}

/*
 * Builds three 36-slot inventories with no holder: a start set with a leave item in slot 8, an
 * empty end set, and a game set with a knockback stick, ten sandstone and an unbreakable stone
 * pickaxe in slots 0 to 2. loadItems must run before the getters, which return null until then.
 */
package net.zalvidor.mlgrush.utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;

public class ItemLoader {

    private Inventory startInventory, endInventory, gameInventory;

    public void loadItems() {
        // Calling loadItems again replaces all three inventories with new objects, while
        // references taken earlier keep the old ones.
        startInventory = Bukkit.createInventory(null, 36);
        startInventory.setItem(8, new ItemManager(Material.MAGMA_CREAM).setDisplayName("§3•§b● §cVerlassen").build());

        endInventory = Bukkit.createInventory(null, 36);

        gameInventory = Bukkit.createInventory(null, 36);
        gameInventory.setItem(0, new ItemManager(Material.STICK).addEnchantment(Enchantment.KNOCKBACK,1).setDisplayName("§3•§b● Knüppel").build());
        gameInventory.setItem(1, new ItemManager(Material.SANDSTONE).setAmount(10).build());
        gameInventory.setItem(2, new ItemManager(Material.STONE_PICKAXE).setNoName().setUnbreakable(true).build());
    }

    public Inventory getStartInventory() { return startInventory; }

    public Inventory getEndInventory() { return endInventory; }

    public Inventory getGameInventory() { return gameInventory; }

}

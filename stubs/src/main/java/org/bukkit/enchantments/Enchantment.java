// Stand-in (stubs/) for the Spigot 1.8.8 API: only what the MLGRush plug-in calls.
package org.bukkit.enchantments;

public class Enchantment {

    public static final Enchantment KNOCKBACK = new Enchantment("KNOCKBACK");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

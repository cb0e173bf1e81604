// Stand-in (stubs/) for the Spigot 1.8.8 API: only what the MLGRush plug-in calls.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    ;

    private static final Pattern COLOR_CODE = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");

    /**
     * Turns the alternate code character followed by a colour code into the real colour code.
     */
    public static String translateAlternateColorCodes(char alternateCode, String text) {
        return text.replaceAll("(?i)" + Pattern.quote(String.valueOf(alternateCode)) + "([0-9A-FK-OR])", "\u00a7$1");
    }

    public static String stripColor(String text) {
        return text == null ? null : COLOR_CODE.matcher(text).replaceAll("");
    }
}

package net.zalvidor.mlgrush.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Compares the plugin's version with the first line of the update log.
 */
public class UpdateUtils {

    private boolean newestVersion;

    /**
     * A failure to read the log is thrown to the caller.
     */
    public void checkForUpdate(URL url, String name, String prefix, Plugin plugin) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
            String version = reader.readLine().trim();
            this.newestVersion = version.equals(plugin.getDescription().getVersion());
            if (!this.newestVersion)
                Bukkit.getConsoleSender().sendMessage(prefix + "§7Es gibt eine neue Version von " + name + "§8: §b" + version);
        }
    }

    public boolean isNewestVersion() {
        return this.newestVersion;
    }
}

// Stand-in (stubs/) for the Spigot 1.8.8 API: only what the MLGRush plug-in calls.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    /**
     * The stand-in's configurations hold no defaults to copy.
     */
    public FileConfigurationOptions copyDefaults(boolean value) {
        return this;
    }
}

// Stand-in (stubs/) for the Spigot 1.8.8 API: only what the MLGRush plug-in calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

/**
 * A plugin's plugin.yml: name, main class, version and commands.
 */
public class PluginDescriptionFile {

    private final Map<?, ?> values;

    public PluginDescriptionFile(InputStream stream) {
        this.values = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
    }

    public String getName() {
        return String.valueOf(values.get("name"));
    }

    public String getMain() {
        return String.valueOf(values.get("main"));
    }

    public String getVersion() {
        return String.valueOf(values.get("version"));
    }

    public Set<?> getCommandNames() {
        Object commands = values.get("commands");
        return commands instanceof Map ? ((Map<?, ?>) commands).keySet() : Collections.emptySet();
    }
}

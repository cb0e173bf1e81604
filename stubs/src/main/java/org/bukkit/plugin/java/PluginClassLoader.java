// Stand-in (stubs/) for the Spigot 1.8.8 server: only what the MLGRush plug-in and the plug-ins
// that use its API need.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

/**
 * A plugin jar's class loader: the server, then its own jar, then the jars of the other plugins,
 * so that a plugin can use the classes of the plugins it depends on.
 */
public class PluginClassLoader extends URLClassLoader {

    private final List<PluginClassLoader> loaders;

    public PluginClassLoader(File jar, List<PluginClassLoader> loaders) throws IOException {
        super(new URL[]{jar.toURI().toURL()}, PluginClassLoader.class.getClassLoader());
        this.loaders = loaders;
        loaders.add(this);
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        try {
            return super.findClass(name);
        } catch (ClassNotFoundException missing) {
            for (PluginClassLoader loader : loaders) {
                if (loader == this) continue;
                try {
                    return loader.findOwnClass(name);
                } catch (ClassNotFoundException ignored) {
                    // Not in this jar either.
                }
            }
            throw missing;
        }
    }

    /**
     * A class of this jar alone, loaded once.
     */
    private synchronized Class<?> findOwnClass(String name) throws ClassNotFoundException {
        Class<?> loaded = findLoadedClass(name);
        return loaded != null ? loaded : super.findClass(name);
    }
}

// Stand-in for the host's PluginRegistry: finds the beans that implement an extension interface.
package org.fenlario.core.componentloader;

import java.util.List;

public interface PluginRegistry {
    <T> List<T> getExtensionList(Class<T> clazz);

    /** The extension of the interface that is mapped under key (see PluginExtensionKey), or null. */
    default <T> T getExtensionFromMap(Object key, Class<T> clazz) {
        for (T ext : getExtensionList(clazz)) {
            if (ext instanceof PluginExtensionKey && key != null && key.equals(((PluginExtensionKey) ext).getExtensionKey())) {
                return ext;
            }
        }
        return null;
    }
}

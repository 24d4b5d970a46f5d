// Stand-in for the host's PluginDSL: a plugin class declares the extension points it serves and their
// order; PluginRegistry sorts extensions by that order (higher first, default 0).
package org.fenlario.core.componentloader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginDSL {
    private static final Map<Class<?>, PluginDefinition> definitions = new ConcurrentHashMap<>();

    static int orderOf(Class<?> pluginClass, Class<?> extensionClass) {
        for (Class<?> c = pluginClass; c != null; c = c.getSuperclass()) {
            PluginDefinition def = definitions.get(c);
            if (def == null) {
                continue;
            }
            for (ExtensionDefinition ext : def.extensions) {
                if (ext.extensionClass == extensionClass) {
                    return ext.order;
                }
            }
        }
        return 0;
    }

    public static class ExtensionDefinition {
        private Class<?> extensionClass;
        private int order;

        public ExtensionDefinition extensionClass(Class<?> extensionClass) {
            this.extensionClass = extensionClass;
            return this;
        }

        public ExtensionDefinition order(int order) {
            this.order = order;
            return this;
        }
    }

    public static class PluginDefinition {
        private final List<ExtensionDefinition> extensions = new ArrayList<>();

        public PluginDefinition(Class<?> pluginClass) {
            definitions.put(pluginClass, this);
        }

        public ExtensionDefinition newExtension() {
            ExtensionDefinition ext = new ExtensionDefinition();
            extensions.add(ext);
            return ext;
        }
    }
}

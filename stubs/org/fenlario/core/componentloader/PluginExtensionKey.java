// Stand-in for the key under which the host's plugin registry maps an extension (getExtensionFromMap).
package org.fenlario.core.componentloader;

public interface PluginExtensionKey {
    Object getExtensionKey();
}

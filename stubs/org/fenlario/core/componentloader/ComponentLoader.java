// Stand-in for the host's ComponentLoader: gives access to the beans of the Spring context.
package org.fenlario.core.componentloader;

public interface ComponentLoader {
    <T> T getComponent(Class<T> clazz);

    <T> T getComponentNoExceptionWhenNotExisting(Class<T> clazz);

    PluginRegistry getPluginRegistry();
}

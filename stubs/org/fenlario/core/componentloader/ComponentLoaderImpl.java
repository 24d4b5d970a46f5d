// Stand-in for the host's ComponentLoader implementation over the boot's Spring context.
package org.fenlario.core.componentloader;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;

public class ComponentLoaderImpl implements ComponentLoader {
    private final ApplicationContext ctx;

    public ComponentLoaderImpl(ApplicationContext ctx) {
        this.ctx = ctx;
    }

    public ApplicationContext getApplicationContext() {
        return ctx;
    }

    @Override
    public <T> T getComponent(Class<T> clazz) {
        return ctx.getBean(clazz);
    }

    @Override
    public <T> T getComponentNoExceptionWhenNotExisting(Class<T> clazz) {
        try {
            return ctx.getBean(clazz);
        } catch (BeansException e) {
            return null;
        }
    }

    @Override
    public PluginRegistry getPluginRegistry() {
        return ctx.getBean(PluginRegistry.class);
    }
}

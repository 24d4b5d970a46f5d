// Stand-in for the host's PluginRegistry implementation: the extensions of an interface are the
// context's beans implementing it, in the order a PluginDSL definition gives (higher first), else in
// bean definition order.
package org.fenlario.core.componentloader;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class PluginRegistryImpl implements PluginRegistry, ApplicationContextAware {
    private ApplicationContext ctx;

    @Override
    public void setApplicationContext(ApplicationContext ctx) throws BeansException {
        this.ctx = ctx;
    }

    @Override
    public <T> List<T> getExtensionList(Class<T> clazz) {
        List<T> exts = new ArrayList<>();
        for (String name : ctx.getBeanNamesForType(clazz, false, true)) {
            T bean = ctx.getBean(name, clazz);
            if (!exts.contains(bean)) {
                exts.add(bean);
            }
        }
        exts.sort((a, b) -> Integer.compare(PluginDSL.orderOf(b.getClass(), clazz), PluginDSL.orderOf(a.getClass(), clazz)));
        return exts;
    }
}

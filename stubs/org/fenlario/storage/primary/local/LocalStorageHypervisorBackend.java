// Stand-in for the host's base of a local primary storage's hypervisor backend: the part of a
// local storage that talks to the agent of one hypervisor type.
package org.fenlario.storage.primary.local;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

@Configurable(preConstruction = true, autowire = org.springframework.beans.factory.annotation.Autowire.BY_TYPE)
public abstract class LocalStorageHypervisorBackend {
    @Autowired
    public DatabaseFacade dbf;
    @Autowired
    public CloudBus bus;
    @Autowired
    public LocalStorageFactory localStorageFactory;

    public PrimaryStorageVO self;

    public LocalStorageHypervisorBackend(PrimaryStorageVO self) {
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        this.self = self;
    }

    public abstract void handleMessage(Message msg);

    public PrimaryStorageInventory getSelfInventory() {
        return PrimaryStorageInventory.valueOf(dbf.reload(self));
    }
}

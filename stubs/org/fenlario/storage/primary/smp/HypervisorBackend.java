// Stand-in for the host's base of a shared mount point primary storage's hypervisor backend.
package org.fenlario.storage.primary.smp;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public abstract class HypervisorBackend {
    @Autowired
    public DatabaseFacade dbf;
    @Autowired
    public CloudBus bus;

    public PrimaryStorageVO self;

    public HypervisorBackend(PrimaryStorageVO self) {
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        this.self = self;
    }

    public void handleLocalMessage(Message msg) {
        bus.dealWithUnknownMessage(msg);
    }

    public PrimaryStorageInventory getSelfInventory() {
        return PrimaryStorageInventory.valueOf(dbf.reload(self));
    }
}

// Stand-in for the host's base handler of the messages of one VM: it holds the VM record and the
// host services a VM handler uses, and turns away messages that no subclass handles.
package org.fenlario.compute.vm;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.message.Message;
import org.fenlario.header.vm.VmInstance;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VmInstanceBase implements VmInstance, ConfigurableObject {
    protected static final CLogger logger = Utils.getLogger(VmInstanceBase.class);

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected ThreadFacade thdf;
    @Autowired
    protected PluginRegistry pluginRgty;
    @Autowired
    protected VmInstanceExtensionPointEmitter extEmitter;

    protected VmInstanceVO self;
    protected final String syncThreadName;

    public VmInstanceBase(VmInstanceVO vo) {
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        this.self = vo;
        this.syncThreadName = "Vm-" + vo.getUuid();
    }

    protected VmInstanceVO refreshVO() {
        VmInstanceVO vo = dbf.findByUuid(self.getUuid(), VmInstanceVO.class);
        if (vo != null) {
            self = vo;
        }
        return vo;
    }

    protected VmInstanceInventory getSelfInventory() {
        return VmInstanceInventory.valueOf(self);
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message goes to the bus's unknown-message handling here, whereas the host's own VM
        // base class handles many VM messages itself; in this stub only the subclasses do.
        bus.dealWithUnknownMessage(msg);
    }
}

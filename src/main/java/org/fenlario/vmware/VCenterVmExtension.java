/*
 * Wraps a stored VM record in a message handler. The only message it acts on is a local deletion
 * request: it removes the record through the injected database facade, if a record was given, and
 * then replies. Every other message goes back to the bus as unknown. The bus and facade are
 * injected before the constructor body runs, so both are set before any message arrives.
 */
package org.fenlario.vmware;

import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.message.Message;
import org.fenlario.header.vm.VmInstance;
import org.fenlario.header.vm.VmInstanceVO;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VCenterVmExtension implements VmInstance {
    /**
     * This is the record removed on a deletion request. It may be null, in which case deletion
     * only sends the reply.
     */
    private VmInstanceVO self;
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;

    public VCenterVmExtension(VmInstanceVO vo) {
        // made with new: autowired before the body runs, as the woven @Configurable(preConstruction) does
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        self = vo;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof VmInstanceLocalDeletionMsg) {
            handle((VmInstanceLocalDeletionMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(VmInstanceLocalDeletionMsg msg) {
        VmInstanceLocalDeletionReply reply = new VmInstanceLocalDeletionReply();
        if (self != null) {
            dbf.remove(self);
        }

        // The reply is sent whether or not a record existed to remove.
        bus.reply(msg, reply);
    }
}

/*
 * Bus callback for an APIDeleteNicQosMsg that holds the API event, the message and the VM's
 * VmInstanceVO. run sets the thread context, then passes the callback and the reply to
 * AsyncBackupAspect's around-advice through AjcClosure1, which leads to runBody. runBody fills in
 * the event from the reply and publishes it.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.APIDeleteNicQosEvent;
import org.fenlario.header.vm.APIDeleteNicQosMsg;
import org.fenlario.header.vm.VmInstanceVO;

class MevocoVmInstanceBase$19 extends CloudBusCallBack {
    final MevocoVmInstanceBase outer;
    final private APIDeleteNicQosEvent evt;
    final private APIDeleteNicQosMsg msg;
    final private VmInstanceVO ivo;

    MevocoVmInstanceBase$19(MevocoVmInstanceBase base, AsyncBackup backup, AsyncBackup[] backups, APIDeleteNicQosEvent event, APIDeleteNicQosMsg apiMsg, VmInstanceVO vo) {
        super(backup, backups);
        this.outer = base;
        this.evt = event;
        this.msg = apiMsg;
        this.ivo = vo;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect backupAspect = AsyncBackupAspect.aspectOf();
        Object[] state = new Object[]{this, reply};
        backupAspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVmInstanceBase$19$AjcClosure1(state));
    }

    static final void runBody(MevocoVmInstanceBase$19 callback, MessageReply reply) {
        // On a failed reply the event is marked unsuccessful and given the reply's error;
        // deleteNicQosSystemTag is called, with the VM's uuid, only when the reply succeeded.
        if (!reply.isSuccess()) {
            callback.evt.setSuccess(false);
            callback.evt.setError(reply.getError());
        } else {
            callback.outer.deleteNicQosSystemTag(callback.msg, callback.ivo.getUuid());
        }
        // Publishing happens on both branches, so every reply results in a published event.
        callback.outer.bus.publish(callback.evt);
    }
}

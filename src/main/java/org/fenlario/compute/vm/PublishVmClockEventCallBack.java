/*
 * Publishes the API clock-sync event once the reply to the sync request arrives, copying any error
 * onto the event first. run sets the thread context, then publishEvent runs inside async-backup
 * around advice through its closure.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.APISyncVmClockEvent;

class PublishVmClockEventCallBack extends CloudBusCallBack {
    PublishVmClockEventCallBack(MevocoVmInstanceBase base, AsyncBackup backups, AsyncBackup[] elseBackups,APISyncVmClockEvent event) {
        super(backups, elseBackups);
        this.base = base;
        this.event = event;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final MevocoVmInstanceBase base;
    private final APISyncVmClockEvent event;

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the reply is handled inside the async-backup around advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The callback goes in slot 0 and the reply in slot 1 for the closure.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new PublishVmClockEventCallBackClosure1(args));
    }

    static final void publishEvent(PublishVmClockEventCallBack callBack, MessageReply reply) {
        // The event is published on both paths. Only a failed reply sets an error on it, so
        // listeners tell the outcome from the event's error field.
        if (!reply.isSuccess()) {
            callBack.event.setError(reply.getError());
        }
        // Publishing goes through the VM base's bus after any error has been set.
        callBack.base.bus.publish(callBack.event);
    }
}

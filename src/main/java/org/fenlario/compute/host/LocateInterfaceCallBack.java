/*
 * Publishes the API event for locating a host network interface once the bus reply arrives. The
 * constructor runs the HasThreadContextAspect after-hook on the finished object. run calls the
 * SetThreadContextAspect before-hook, then wraps itself and the reply in
 * LocateInterfaceCallBackClosure1 for the AsyncBackupAspect around-hook. That hook leads to
 * handleReply.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.APILocateHostNetworkInterfaceEvent;
import org.fenlario.header.message.MessageReply;

class LocateInterfaceCallBack extends CloudBusCallBack {
    final MevocoHostManagerImpl manager;
    private final APILocateHostNetworkInterfaceEvent event;

    LocateInterfaceCallBack(MevocoHostManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APILocateHostNetworkInterfaceEvent event)
    {
        super(backup, backups);
        this.manager = manager;
        this.event = event;
        Object target = this;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(target);
    }

    // dispatched through the AsyncBackupAspect around advice
    public void run(MessageReply reply)
    {
        Object target = this;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(target);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // Slot 0 holds the callback and slot 1 holds the reply. LocateInterfaceCallBackClosure1
        // reads them by these indexes.
        Object[] args = new Object[2];
        LocateInterfaceCallBack self = this;
        args[0] = self;
        MessageReply value = reply;
        args[1] = value;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980((Object)self, new LocateInterfaceCallBackClosure1(args));
    }

    /**
     * On failure the event is marked unsuccessful and takes the reply's error. On success the
     * event is left unchanged, so the reply adds no data to it.
     */
    static final void handleReply(LocateInterfaceCallBack self, MessageReply reply)
    {
        if (!reply.isSuccess()) {
            self.event.setSuccess(false);
            self.event.setError(reply.getError());
        }
        // This is reached on both paths, so exactly one event is published per reply.
        self.manager.bus.publish(self.event);
    }
}

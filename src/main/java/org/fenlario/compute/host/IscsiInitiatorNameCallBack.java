/*
 * Finishes an iSCSI initiator name update by filling the API event from the bus reply and
 * publishing it. The constructor runs the HasThreadContextAspect after-hook once the fields are
 * set. run calls the SetThreadContextAspect before-hook, then routes itself and the reply through
 * the AsyncBackupAspect around-hook. The hook reaches handleReply via
 * IscsiInitiatorNameCallBackClosure1.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.host.APIUpdateHostIscsiInitiatorNameEvent;
import org.fenlario.header.host.UpdateHostIscsiInitiatorNameReply;
import org.fenlario.header.message.MessageReply;

class IscsiInitiatorNameCallBack extends CloudBusCallBack {
    final MevocoHostManagerImpl manager;
    private final APIUpdateHostIscsiInitiatorNameEvent event;

    IscsiInitiatorNameCallBack(MevocoHostManagerImpl manager, AsyncBackup backup, AsyncBackup[] backups, APIUpdateHostIscsiInitiatorNameEvent event)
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
        // Slot 0 holds the callback and slot 1 holds the reply, the indexes the closure reads
        // back.
        Object[] args = new Object[2];
        IscsiInitiatorNameCallBack self = this;
        args[0] = self;
        MessageReply value = reply;
        args[1] = value;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980((Object)self, new IscsiInitiatorNameCallBackClosure1(args));
    }

    static final void handleReply(IscsiInitiatorNameCallBack self, MessageReply reply)
    {
        // The cast comes before the success check. This means even a failed reply must be an
        // UpdateHostIscsiInitiatorNameReply, or a ClassCastException is thrown before any event is
        // published.
        UpdateHostIscsiInitiatorNameReply r = (UpdateHostIscsiInitiatorNameReply)reply.castReply();
        if (!r.isSuccess()) {
            self.event.setSuccess(false);
            self.event.setError(r.getError());
        } else {
            // The inventory is set only on success. On failure the event carries the error and no
            // inventory.
            self.event.setInventory(r.getInventory());
        }
        // Both branches reach this line, so the event is published exactly once per handleReply
        // call.
        self.manager.bus.publish(self.event);
    }
}

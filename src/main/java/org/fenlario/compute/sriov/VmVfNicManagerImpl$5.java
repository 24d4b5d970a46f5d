/*
 * Relays the reply to a VF NIC HA-state change back to the API caller by filling an event and
 * publishing it on the bus. The constructor stores the event and runs thread-context advice. run
 * enters async-backup advice through AjcClosure1, which calls run_aroundBody0 with this callback
 * and the reply.
 */
package org.fenlario.compute.sriov;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.sriov.APIChangeVfNicHaStateEvent;
import org.fenlario.header.sriov.ChangeVfNicHaStateReply;

class VmVfNicManagerImpl$5 extends CloudBusCallBack {
    final VmVfNicManagerImpl outer;
    private final APIChangeVfNicHaStateEvent evt;

    VmVfNicManagerImpl$5(VmVfNicManagerImpl outer, AsyncBackup backup, AsyncBackup[] backups, APIChangeVfNicHaStateEvent evt) {
        super(backup,backups);

        this.outer = outer;
        this.evt = evt;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    
    @Override
    public void run(MessageReply reply) {
        // the callback body runs wrapped by the async-backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VmVfNicManagerImpl$5$AjcClosure1(args));
    }

    static final void run_aroundBody0(VmVfNicManagerImpl$5 callback, MessageReply reply) {
        // A successful reply must be a ChangeVfNicHaStateReply or the cast throws; a failed reply
        // only supplies its error to the event.
        if (reply.isSuccess()) {
            callback.evt.setInventory(((ChangeVfNicHaStateReply) reply).getInventory());
        } else {
            callback.evt.setError(reply.getError());
        }
        // The event is published in both branches, so the caller gets either the new inventory or
        // the error.
        callback.outer.bus.publish(callback.evt);
    }
}

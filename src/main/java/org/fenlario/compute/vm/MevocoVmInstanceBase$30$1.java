/*
 * Handles the reply to a clean-traffic change for a VM, then publishes the API event and releases
 * the sync task chain. run sets the thread context and lets the async backup aspect run
 * run_aroundBody0. The enclosing object supplies doUpdateTag and the owner whose bus publishes the
 * event.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.APISetVmCleanTrafficEvent;
import org.fenlario.header.vm.APISetVmCleanTrafficMsg;

class MevocoVmInstanceBase$30$1 extends CloudBusCallBack {
    final MevocoVmInstanceBase$30 outer;
    private final APISetVmCleanTrafficMsg msg;
    private final APISetVmCleanTrafficEvent event;
    private final SyncTaskChain chain;

    MevocoVmInstanceBase$30$1(MevocoVmInstanceBase$30 outer, AsyncBackup backup, AsyncBackup[] backups, APISetVmCleanTrafficMsg msg, APISetVmCleanTrafficEvent event, SyncTaskChain chain) {
        super(backup, backups);
        this.outer = outer;
        this.msg = msg;
        this.event = event;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs inside the async backup aspect
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVmInstanceBase$30$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(MevocoVmInstanceBase$30$1 self, MessageReply reply) {
        // On failure the tag is set to the opposite of the requested enable flag, undoing the
        // requested setting, and the reply's error is put on the event.
        if (!reply.isSuccess()) {
            // revert the tag to its previous state
            self.outer.doUpdateTag(self.msg.getUuid(), !self.msg.isEnable());
            self.event.setError(reply.getError());
        }
        // Both branches publish and call next. Without chain.next, later tasks in the same sync
        // chain would keep waiting.
        self.outer.owner.bus.publish(self.event);
        self.chain.next();
    }
}

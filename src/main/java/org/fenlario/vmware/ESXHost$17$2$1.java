/*
 * Bus callback for the host-allocation request sent by ESXHost$17$2. It runs through the
 * thread-context before advice and an AsyncBackupAspect around advice, and then
 * ESXHost$17$2$1$AjcClosure1 calls run_aroundBody0 with the reply. Success records the allocated
 * host on the clone's VM record and advances the flow. Failure fails the flow with the reply's
 * error.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.allocator.AllocateHostReply;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceVO;

class ESXHost$17$2$1 extends CloudBusCallBack {
    ESXHost$17$2$1(ESXHost$17$2 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final ESXHost$17$2 flow;
    private final FlowTrigger trigger;
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = reply;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new ESXHost$17$2$1$AjcClosure1(os));
    }

    static final void run_aroundBody0(ESXHost$17$2$1 self, MessageReply reply) {
        if (reply.isSuccess()) {
            // The cast relies on a successful reply to the DesignatedAllocateHostMsg being an
            // AllocateHostReply.
            AllocateHostReply areply = (AllocateHostReply) reply;
            self.flow.parent.vmvo.setHostUuid(areply.getHost().getUuid());
            self.flow.parent.vmvo.setLastHostUuid(areply.getHost().getUuid());
            // The refreshed record replaces the shared vmvo, so the allocation flow's rollback
            // finds a non-null host uuid and returns the reserved capacity.
            self.flow.parent.vmvo = (VmInstanceVO) self.flow.parent.host.dbf.updateAndRefresh(self.flow.parent.vmvo);
            self.trigger.next();
        } else {
            // vmvo is not updated here, so if it had no host uuid yet, the rollback of
            // ESXHost$17$2 skips returning capacity.
            self.trigger.fail(reply.getError());
        }
    }
}

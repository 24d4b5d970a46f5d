/*
 * Success handler for the set-service-type flow: after every step has finished, it reads back the
 * service-type records now stored for the interface and vlan, puts them into the reply as an
 * inventory, sends the reply for the original message and releases the sync task chain. handle
 * applies the thread-context before advice and runs handle_aroundBody0 inside the async-backup
 * around advice through the closure class.
 */
package org.fenlario.compute.host;

import java.util.List;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefInventory;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO_;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceMsg;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceReply;

class MevocoHostManagerImpl$8$1$4 extends FlowDoneHandler {
    final MevocoHostManagerImpl$8$1 shareFlow;

    private final SetServiceTypeOnHostNetworkInterfaceMsg msg;

    private final SetServiceTypeOnHostNetworkInterfaceReply reply;

    private final SyncTaskChain chain;

    MevocoHostManagerImpl$8$1$4(MevocoHostManagerImpl$8$1 shareFlow, AsyncBackup backup, AsyncBackup[] backups, SetServiceTypeOnHostNetworkInterfaceMsg msg, SetServiceTypeOnHostNetworkInterfaceReply reply, SyncTaskChain chain) {
        super(backup, backups);
        this.shareFlow = shareFlow;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new MevocoHostManagerImpl$8$1$4$AjcClosure1(new Object[]{this, data}));
    }

    static final void handle_aroundBody0(MevocoHostManagerImpl$8$1$4 self, Map data) {
        List<HostNetworkInterfaceServiceRefVO> refVOS = Q.New(HostNetworkInterfaceServiceRefVO.class)
                .eq(HostNetworkInterfaceServiceRefVO_.interfaceUuid, self.msg.getInterfaceUuid())
                .eq(HostNetworkInterfaceServiceRefVO_.vlanId, self.msg.getVlanId() == null ? 0 : self.msg.getVlanId())
                .list();
        // The inventory holds only the rows written by this request, since write-to-db deleted the
        // older ones for this interface and vlan first.
        self.reply.setInventory(HostNetworkInterfaceServiceRefInventory.valueOf(refVOS));
        self.shareFlow.task.this$0.bus.reply(self.msg, self.reply);
        // chain.next comes after the reply; the error handler ends the same way, so either outcome
        // hands the sync chain on to its next task.
        self.chain.next();
    }
}

/*
 * Runs when the set-service-type flow finishes without error. It reads back the bonding's
 * service-type rows for the message's VLAN and puts them in the reply as an inventory. It then
 * sends the reply on the bus and advances the sync chain. handle first applies the thread-context
 * advice, then runs handle_aroundBody0 inside the async backup around advice through the closure
 * class. The msg, reply and chain fields are the same objects that MevocoHostManagerImpl$5$1 also
 * gives to the error handler.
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
import org.fenlario.header.host.HostNetworkBondingServiceRefInventory;
import org.fenlario.header.host.HostNetworkBondingServiceRefVO;
import org.fenlario.header.host.HostNetworkBondingServiceRefVO_;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkBondingMsg;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkBondingReply;

class MevocoHostManagerImpl$5$1$4 extends FlowDoneHandler {
    final MevocoHostManagerImpl$5$1 shareFlow;

    private final SetServiceTypeOnHostNetworkBondingMsg msg;
    private final SetServiceTypeOnHostNetworkBondingReply reply;
    private final SyncTaskChain chain;

    MevocoHostManagerImpl$5$1$4(MevocoHostManagerImpl$5$1 shareFlow, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, SetServiceTypeOnHostNetworkBondingMsg msg, SetServiceTypeOnHostNetworkBondingReply reply, SyncTaskChain chain) {
        super(asyncBackup, asyncBackups);
        this.shareFlow = shareFlow;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
        // Applies the thread-context aspect's after advice for construction of this handler.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // sets the thread context, then runs the body inside the async backup advice
    public void handle(final Map data) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = data;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this,
                new MevocoHostManagerImpl$5$1$4$AjcClosure1(args));
    }

    /**
     * Static body run inside the advice, so the closure can call it with the handler passed
     * explicitly.
     */
    static final void handle_aroundBody0(MevocoHostManagerImpl$5$1$4 handler, Map data) {

        List refVOS = Q.New(HostNetworkBondingServiceRefVO.class)
                .eq(HostNetworkBondingServiceRefVO_.bondingUuid, handler.msg.getBondingUuid())
                .eq(HostNetworkBondingServiceRefVO_.vlanId, handler.msg.getVlanId()==null? 0: handler.msg.getVlanId())
                .list();

        // The inventory is built from the rows just read, so it reflects what the write step
        // persisted for this bonding and VLAN.
        handler.reply.setInventory(HostNetworkBondingServiceRefInventory.valueOf(refVOS));

        handler.shareFlow.chainTask.impl.bus.reply(handler.msg, handler.reply);
        // chain.next runs only after the reply is sent, which hands control back to the sync chain
        // that started MevocoHostManagerImpl$5.
        handler.chain.next();
    }
}

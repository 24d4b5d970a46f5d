/*
 * Handles the host agent's reply to the set-bonding-IP call and decides how the owning flow
 * continues. The bus calls run, which sets the thread context. It then hands the AsyncBackup
 * around advice a closure over this callback and the reply. That closure calls run_aroundBody0,
 * which fails or advances the trigger kept from construction.
 */
package org.fenlario.compute.host;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;

class MevocoHostManagerImpl$16$2$1 extends CloudBusCallBack {
    final MevocoHostManagerImpl$16$2 this$2;
    private final FlowTrigger val$trigger;

    /**
     * The apply-to-backend flow passes its message as the AsyncBackup. The trigger is kept so the
     * reply body can end or continue that flow.
     */
    MevocoHostManagerImpl$16$2$1(final MevocoHostManagerImpl$16$2 outer, final AsyncBackup backup, final AsyncBackup[] backups, final FlowTrigger trigger) {
        this.this$2 = outer;
        this.val$trigger = trigger;
        super(backup, backups);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(final MessageReply mreply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        final AsyncBackupAspect aspectOf = AsyncBackupAspect.aspectOf();
        aspectOf.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoHostManagerImpl$16$2$1$AjcClosure1(new Object[] { this, mreply }));
    }

    /**
     * A bus-level failure forwards the bus error unchanged. If the agent response reports failure,
     * it becomes an operation error that quotes the agent's error text. next is called only when
     * both checks pass. The response type is the interface one, reused for bondings.
     */
    static final void run_aroundBody0(final MevocoHostManagerImpl$16$2$1 callback, final MessageReply mreply) {
        if (!mreply.isSuccess()) {
            callback.val$trigger.fail(mreply.getError());
            return;
        }
        final KVMHostAsyncHttpCallReply r = (KVMHostAsyncHttpCallReply)mreply.castReply();
        final MevocoKVMAgentCommands.SetIpOnHostNetworkInterfaceRsp rsp = (MevocoKVMAgentCommands.SetIpOnHostNetworkInterfaceRsp)r.toResponse(MevocoKVMAgentCommands.SetIpOnHostNetworkInterfaceRsp.class);
        if (!rsp.isSuccess()) {
            callback.val$trigger.fail(Platform.operr("failed to update bonding ip, because %s", new Object[] { rsp.getError() }));
            return;
        }
        callback.val$trigger.next();
    }
}

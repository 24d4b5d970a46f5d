/*
 * Sync-chain task that handles one set-service-type request for a bonding, keyed by a signature
 * built from the bonding UUID. run first applies the thread-context advice. It then enters the
 * async backup advice through AjcClosure3, then the log-safe advice through AjcClosure1. Finally
 * run_aroundBody0 builds and starts a share flow chain around MevocoHostManagerImpl$5$1. run never
 * calls chain.next itself; the flow's done and error handlers do that after replying.
 */
package org.fenlario.compute.host;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkBondingMsg;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkBondingReply;

class MevocoHostManagerImpl$5 extends ChainTask {
    final MevocoHostManagerImpl impl;

    private final SetServiceTypeOnHostNetworkBondingMsg msg;
    private final SetServiceTypeOnHostNetworkBondingReply reply;

    MevocoHostManagerImpl$5(MevocoHostManagerImpl impl, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, SetServiceTypeOnHostNetworkBondingMsg msg, SetServiceTypeOnHostNetworkBondingReply reply) {
        super(asyncBackup, asyncBackups);
        this.impl = impl;
        this.msg = msg;
        this.reply = reply;
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            // Placed in finally so the mask-words after advice is applied even if the
            // thread-context advice throws.
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // For bonding UUID b1 this gives Bonding-b1, which every request for that bonding shares.
        return "Bonding-" + msg.getBondingUuid();
    }

    // sets the thread context, then runs the body inside the async backup and log-safe advices
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new MevocoHostManagerImpl$5$AjcClosure3(args));
    }

    @Override
    public String getName() {
        // The task name is the same string as the sync signature.
        return getSyncSignature();
    }

    static final void run_aroundBody0(MevocoHostManagerImpl$5 task, SyncTaskChain chain) {
        FlowChain fchain = FlowChainBuilder.newShareFlowChain();
        // The chain name carries the bonding UUID, for example set-service-type-on-bonding-b1.
        fchain.setName(String.format("set-service-type-on-bonding-%s", task.msg.getBondingUuid()));
        // The SyncTaskChain is passed into the share flow so its handlers can advance it when the
        // flow ends.
        fchain.then(new MevocoHostManagerImpl$5$1(task, task.msg, task.reply, chain)).start();
    }

    /**
     * Middle layer: wraps run_aroundBody0 in the log-safe around advice, using AjcClosure1 with
     * the same task and chain.
     */
    static final void run_aroundBody2(MevocoHostManagerImpl$5 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = task;
        args[1] = chain;
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new MevocoHostManagerImpl$5$AjcClosure1(args));
    }
}

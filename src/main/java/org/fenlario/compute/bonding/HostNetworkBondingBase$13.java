/*
 * Chain task that serializes bonding updates. It is queued under the owning base's sync thread
 * name, and when the chain runs it, it calls updateBonding with a completion that replies and then
 * calls chain.next(). Before reaching that body, run() goes through thread-context setup, the
 * async-backup aspect and then the log-safe aspect. The task holds only the message, the reply
 * prepared by the caller, and the owning base.
 */
package org.fenlario.compute.bonding;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.bonding.UpdateBondingMsg;
import org.fenlario.header.bonding.UpdateBondingReply;
import org.fenlario.header.core.AsyncBackup;

class HostNetworkBondingBase$13 extends ChainTask {

    private final UpdateBondingMsg msg;
    private final UpdateBondingReply reply;
    final HostNetworkBondingBase base;

    HostNetworkBondingBase$13(HostNetworkBondingBase base, final AsyncBackup backup, final AsyncBackup[] dependencies, UpdateBondingMsg msg, UpdateBondingReply reply) {
        super(backup, dependencies);
        this.base = base;
        this.msg = msg;
        this.reply = reply;
        // The finally block makes the mask-words hook run even if the thread-context hook throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // The deletion task returns the same value, so updates and deletions on one base run one
        // at a time in queue order.
        return base.syncThreadName;
    }

    // the sync task chain itself serves as the completion's async backup
    static final void run_aroundBody0(HostNetworkBondingBase$13 task, SyncTaskChain chain) {
        // The chain is passed twice, once as the backup and once as the object the completion
        // later advances.
        task.base.updateBonding(task.msg, new HostNetworkBondingBase$13$1(task, chain, new AsyncBackup[0], task.msg, task.reply, chain));
    }

    static final void run_aroundBody2(HostNetworkBondingBase$13 task, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new HostNetworkBondingBase$13$AjcClosure1(new Object[]{task, chain}));
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // The chain is captured in the closure so each aspect layer can pass it through to
        // run_aroundBody0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new HostNetworkBondingBase$13$AjcClosure3(new Object[]{this, chain}));
    }

    @Override
    public String getName() {
        // The name uses the message UUID, not the bonding UUID, giving update-bonding-<message
        // uuid>.
        return String.format("update-bonding-%s", msg.getUuid());
    }
}

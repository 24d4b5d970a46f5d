/*
 * Chain task that serializes bonding deletion with the other tasks of the same base. When the
 * chain runs it, it calls deleteBonding with a completion that replies and then calls
 * chain.next(). run() first sets thread context, then goes through the async-backup aspect and the
 * log-safe aspect before reaching that body. The task holds only the deletion message, the
 * caller's reply and the owning base.
 */
package org.fenlario.compute.bonding;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.bonding.BondingDeletionMsg;
import org.fenlario.header.bonding.BondingDeletionReply;
import org.fenlario.header.core.AsyncBackup;

class HostNetworkBondingBase$14 extends ChainTask {

    private final BondingDeletionMsg msg;
    private final BondingDeletionReply reply;
    final HostNetworkBondingBase base;

    HostNetworkBondingBase$14(HostNetworkBondingBase base, final AsyncBackup backup, final AsyncBackup[] dependencies, BondingDeletionMsg msg, BondingDeletionReply reply) {
        super(backup, dependencies);
        this.base = base;
        this.msg = msg;
        this.reply = reply;
        // The finally block ensures the mask-words hook runs even if the thread-context hook
        // throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        // This matches the update task's signature, so deleting and updating on one base never
        // overlap.
        return base.syncThreadName;
    }

    // the deletion message serves as the completion's async backup
    static final void run_aroundBody0(HostNetworkBondingBase$14 task, SyncTaskChain chain) {
        // The chain is passed only as the object the completion advances, not as its backup.
        task.base.deleteBonding(task.msg, new HostNetworkBondingBase$14$1(task, task.msg, new AsyncBackup[0], task.msg, task.reply, chain));
    }

    static final void run_aroundBody2(HostNetworkBondingBase$14 task, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new HostNetworkBondingBase$14$AjcClosure1(new Object[]{task, chain}));
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // The chain is captured in the closure so each aspect layer can hand it through to
        // run_aroundBody0.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new HostNetworkBondingBase$14$AjcClosure3(new Object[]{this, chain}));
    }

    @Override
    public String getName() {
        // Unlike the update task, the name uses the bonding UUID, giving delete-bonding-<bonding
        // uuid>.
        return String.format("delete-bonding-%s", msg.getBondingUuid());
    }
}

/*
 * Chain task that syncs one vCenter for an account. Its body passes the message's vCenter and
 * account UUIDs to the manager's access$9, together with a VCenterManagerImpl$19$1 completion that
 * replies and advances the chain. Before the body runs, the thread context is set and the
 * async-backup around advice runs closure3. That closure's body applies the log-safe around advice
 * through closure1 to reach run_aroundBody0. Tasks are grouped by the signature the manager
 * derives from the message.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;

class VCenterManagerImpl$19 extends ChainTask {
    private final SyncVCenterMsg msg;
    final VCenterManagerImpl manager;

    VCenterManagerImpl$19(VCenterManagerImpl vcenterManagerImpl, AsyncBackup backup, AsyncBackup[] backups, SyncVCenterMsg syncVCenterMsg) {
        super(backup, backups);
        this.manager = vcenterManagerImpl;
        this.msg = syncVCenterMsg;
        // The finally makes the mask-words after advice run even if the thread-context advice
        // throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
        finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    @Override
    public String getSyncSignature() {
        return this.manager.getVCenterSyncSignature(this.msg);
    }

    // Advice chain: thread context, async backup, then log-safe guard around the body.
    @Override
    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new VCenterManagerImpl$19$AjcClosure3(new Object[]{this, chain}));
    }

    @Override
    public String getName() {
        // For account UUID "a1" this gives "sync-vcenter-a1".
        return String.format("sync-vcenter-%s", this.msg.getAccountUuid());
    }

    static final void run_aroundBody0(VCenterManagerImpl$19 task, SyncTaskChain chain) {
        // chain is passed both as the completion's backup and as the chain it advances, and the
        // message is its only extra backup.
        VCenterManagerImpl.access$9(task.manager, task.msg.getVCenterUuid(), task.msg.getAccountUuid(), new VCenterManagerImpl$19$1(task, chain, new AsyncBackup[]{task.msg}, task.msg, chain));
    }

    static final void run_aroundBody2(VCenterManagerImpl$19 task, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new VCenterManagerImpl$19$AjcClosure1(new Object[]{task, chain}));
    }
}

/*
 * Runs a root-volume resize as one task on a chain. run sets the thread context, and then
 * AsyncBackupAspect's around advice runs MevocoVolumeBase$41$AjcClosure3, which calls
 * run_aroundBody2. That method wraps the body in LogSafeAspect's advice through
 * MevocoVolumeBase$41$AjcClosure1, which calls run_aroundBody0. The body reloads the VolumeVO by
 * UUID and calls resize with a MevocoVolumeBase$41$1 completion.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.volume.APIResizeRootVolumeEvent;
import org.fenlario.header.volume.APIResizeRootVolumeMsg;
import org.fenlario.header.volume.VolumeVO;

class MevocoVolumeBase$41 extends ChainTask {
    final MevocoVolumeBase volumeBase;
    private final APIResizeRootVolumeMsg msg;
    private final APIResizeRootVolumeEvent event;

    MevocoVolumeBase$41(MevocoVolumeBase mevocoVolumeBase, AsyncBackup parent, AsyncBackup[] backups, APIResizeRootVolumeMsg msg, APIResizeRootVolumeEvent event) {
        super(parent, backups);

        this.volumeBase = mevocoVolumeBase;
        this.msg = msg;
        this.event = event;
        // The finally block makes the mask-words after-advice run even if the thread-context
        // after-advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        // Every task built on the same MevocoVolumeBase returns the same syncThreadId.
        return this.volumeBase.syncThreadId;
    }


    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // the task body runs through the async-backup advice, then the log-safe advice
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[]{this, chain};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new MevocoVolumeBase$41$AjcClosure3(args));
    }

    public String getName() {
        // A UUID of abc gives resize-volume-abc, the same form the data-volume task uses.
        return String.format("resize-volume-%s", new Object[]{this.msg.getUuid()});
    }

    static final void run_aroundBody0(MevocoVolumeBase$41 task, SyncTaskChain chain) {
        // The record is read when the task body runs, not when the task is built.
        VolumeVO vvo = task.volumeBase.dbf.findByUuid(task.msg.getUuid(), VolumeVO.class);
        // The chain is both the completion's parent backup and the chain it advances after
        // publishing, and the backups array is empty.
        task.volumeBase.resize(task.msg, vvo, new MevocoVolumeBase$41$1(task, chain, new AsyncBackup[0], task.event, chain));
    }

    static final void run_aroundBody2(MevocoVolumeBase$41 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[]{task, chain};
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new MevocoVolumeBase$41$AjcClosure1(args));
    }
}

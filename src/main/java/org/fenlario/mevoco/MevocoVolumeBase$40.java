/*
 * Runs a data-volume resize as one task on a chain. run sets the thread context and hands the body
 * to the async-backup advice, and run_aroundBody2 wraps it in the log-safe advice. The body
 * reloads the VolumeVO by the message's UUID and calls resize on the owning MevocoVolumeBase,
 * passing the message, the record and a completion built from the event and the chain.
 * getSyncSignature returns the owner's syncThreadId.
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
import org.fenlario.header.volume.APIResizeDataVolumeEvent;
import org.fenlario.header.volume.APIResizeDataVolumeMsg;
import org.fenlario.header.volume.VolumeVO;

class MevocoVolumeBase$40 extends ChainTask {
    final MevocoVolumeBase volumeBase;
    private final APIResizeDataVolumeMsg msg;
    private final APIResizeDataVolumeEvent event;

    MevocoVolumeBase$40(MevocoVolumeBase mevocoVolumeBase, AsyncBackup parent, AsyncBackup[] backups, APIResizeDataVolumeMsg msg, APIResizeDataVolumeEvent event) {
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
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new MevocoVolumeBase$40$AjcClosure3(args));
    }

    @Override
    public String getName() {
        // A message UUID of abc gives the name resize-volume-abc.
        return String.format("resize-volume-%s", msg.getUuid());
    }

    static final void run_aroundBody0(MevocoVolumeBase$40 task, SyncTaskChain chain) {
        // The record is read when the task body runs, not when the task is built.
        VolumeVO vvo = (VolumeVO) task.volumeBase.dbf.findByUuid(task.msg.getUuid(), VolumeVO.class);
        // The chain serves both as the completion's parent backup and as a separate argument, and
        // the backups array is empty.
        task.volumeBase.resize(task.msg, vvo, new MevocoVolumeBase$40$1(task, chain, new AsyncBackup[0], task.event, chain));
    }

    static final void run_aroundBody2(MevocoVolumeBase$40 task, SyncTaskChain chain) {
        LogSafeAspect aspect = LogSafeAspect.aspectOf();
        Object[] args = new Object[]{task, chain};
        aspect.ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new MevocoVolumeBase$40$AjcClosure1(args));
    }
}

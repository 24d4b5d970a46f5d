/*
 * Chain task that runs a resize of one volume in a queue keyed by the base's syncThreadId. Tasks
 * with the same signature are queued behind one another on that sync chain. run() restores thread
 * context and enters the async-backup advice. That advice proceeds into runLogSafe, which wraps
 * runChain in the log-safe advice. runChain loads the volume and hands the work on together with a
 * completion that replies and advances the chain.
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
import org.fenlario.header.volume.ResizeVolumeMsg;
import org.fenlario.header.volume.ResizeVolumeReply;
import org.fenlario.header.volume.VolumeVO;

class MevocoVolumeBase$10 extends ChainTask {
    final MevocoVolumeBase base;
    private final ResizeVolumeMsg msg;

    MevocoVolumeBase$10(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, ResizeVolumeMsg msg) {
        super(backup, backups);
        this.base = base;
        this.msg = msg;
        try {
            // The thread-context after-advice runs inside try, so the mask-words after-advice in
            // finally still runs if it throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public String getSyncSignature() {
        // Each task built from the same base shares this signature, which serializes resizes on
        // that base.
        return base.syncThreadId;
    }

    public void run(SyncTaskChain chain) {
        // restore the thread context, then run through the async backup and log safe advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        Object[] args = new Object[] {this, chain};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new MevocoVolumeBase$10$RunLogSafeClosure(args));
    }

    static final void runLogSafe(MevocoVolumeBase$10 task, SyncTaskChain chain) {
        Object[] args = new Object[] {task, chain};
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task,
                new MevocoVolumeBase$10$RunChainClosure(args));
    }

    /**
     * The completion releases the chain, so runChain itself never calls chain.next().
     */
    static final void runChain(MevocoVolumeBase$10 task, SyncTaskChain chain) {
        ResizeVolumeReply reply = new ResizeVolumeReply();

        // The VolumeVO is loaded by the message's volume UUID at the moment the task runs, not
        // when it is queued.
        VolumeVO vvo = task.base.dbf.findByUuid(task.msg.getVolumeUuid(), VolumeVO.class);
        MevocoVolumeBase.access$4(task.base, task.msg, vvo,
                new MevocoVolumeBase$10$1(task, chain, new AsyncBackup[] {}, reply, task.msg, chain));
    }

    public String getName() {
        // Task name, e.g. "resize-volume-abc" for volume "abc".
        return String.format("resize-volume-%s", msg.getVolumeUuid());
    }
}

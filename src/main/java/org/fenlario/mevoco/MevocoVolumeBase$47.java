/*
 * Chain task that queues one set-volume-QoS request on the volume's sync signature and hands it to
 * the base together with a completion that replies and advances the chain. Calling run applies the
 * thread-context advice and then passes the async-backup around advice a closure that reaches
 * run_aroundBody2. That method wraps the work in the log-safe around advice, whose closure reaches
 * run_aroundBody0. run_aroundBody0 does the actual work by calling the base.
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
import org.fenlario.header.volume.SetVolumeQosMsg;
import org.fenlario.header.volume.SetVolumeQosReply;

class MevocoVolumeBase$47
    extends ChainTask {

    MevocoVolumeBase$47(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, SetVolumeQosMsg msg, SetVolumeQosReply reply) {
        this.base = base;
        this.msg = msg;
        this.reply = reply;
        super(backup, backups);
        // The mask-words advice sits in a finally block, so it still runs when the thread-context
        // advice throws.
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * The signature is the base's syncThreadId, so tasks created from the same base share one
     * queue.
     */
    public String getSyncSignature() {
        return base.syncThreadId;
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new MevocoVolumeBase$47$AjcClosure3(new Object[] {
            this, chain
        }));
    }

    /**
     * For a message whose uuid is "abc", the name is "set-volume-abc-qos".
     */
    public String getName() {
        return String.format("set-volume-%s-qos", new Object[] {
            msg.getUuid()
        });
    }

    static final void run_aroundBody0(MevocoVolumeBase$47 task, SyncTaskChain chain) {
        // The chain is passed twice, once as the completion's backup and once as the chain it
        // advances, and the backup array is empty.
        MevocoVolumeBase.access$20(task.base, task.msg, new MevocoVolumeBase$47$1(task, chain, new AsyncBackup[0], task.reply, task.msg, chain));
    }

    static final void run_aroundBody2(MevocoVolumeBase$47 task, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new MevocoVolumeBase$47$AjcClosure1(new Object[] {
            task, chain
        }));
    }

    private final SetVolumeQosMsg msg;
    private final SetVolumeQosReply reply;
    final MevocoVolumeBase base;
}

/*
 * Records the outcome of one per-volume snapshot-struct request, with thread context and
 * async-backup advice around it. run() restores the saved context and enters the advice, which
 * proceeds into handleReply. A failed bus reply, or a struct reply that reports failure, adds its
 * error to errList. A success stores the struct on the job. Every path ends with
 * completion.done(), so the surrounding iteration moves on.
 */
package org.fenlario.mevoco;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.AskVolumeSnapshotStructReply;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;

class MevocoVolumeBase$12$1 extends CloudBusCallBack {
    final MevocoVolumeBase$12 outer;
    private final ErrorCodeList errList;
    private final WhileCompletion completion;
    private final CreateVolumesSnapshotsJobStruct job;

    MevocoVolumeBase$12$1(MevocoVolumeBase$12 outer, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList,
            WhileCompletion completion, CreateVolumesSnapshotsJobStruct job) {
        super(backup, backups);
        this.outer = outer;
        this.errList = errList;
        this.completion = completion;
        this.job = job;
        // Captures thread context on the finished instance for use when run() is called.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        // restore the thread context, then run through the async backup advice
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        Object[] args = new Object[] {this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVolumeBase$12$1$HandleReplyClosure(args));
    }

    static final void handleReply(MevocoVolumeBase$12$1 callback, MessageReply reply) {
        // The bus-level failure is checked before the cast, since a failed reply may not be an
        // AskVolumeSnapshotStructReply.
        if (!reply.isSuccess()) {
            callback.errList.getCauses().add(reply.getError());
            callback.completion.done();
            return;
        }

        AskVolumeSnapshotStructReply areply = reply.castReply();
        // A failure here is recorded without returning early, so done() still runs once, below.
        if (!areply.isSuccess()) {
            callback.errList.getCauses().add(areply.getError());
        } else {
            callback.job.setVolumeSnapshotStruct(areply.getStruct());
        }
        callback.completion.done();
    }
}

/*
 * Records the outcome of one per-volume request for a snapshot struct. A failed bus reply, or a
 * struct reply that reports failure, adds its error to errList. A successful struct reply stores
 * the struct on the job. Each path ends with completion.done(), which moves the surrounding
 * iteration to its next element.
 */
package org.fenlario.mevoco;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.AskVolumeSnapshotStructReply;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;

class MevocoVolumeBase$1$2 extends CloudBusCallBack {
    final MevocoVolumeBase$1 outer;
    private final ErrorCodeList errList;
    private final WhileCompletion completion;
    private final CreateVolumesSnapshotsJobStruct job;

    MevocoVolumeBase$1$2(MevocoVolumeBase$1 outer, AsyncBackup backup, AsyncBackup[] backups, ErrorCodeList errList,
            WhileCompletion completion, CreateVolumesSnapshotsJobStruct job) {
        super(backup, backups);
        this.outer = outer;
        this.errList = errList;
        this.completion = completion;
        this.job = job;
    }

    public void run(MessageReply reply) {
        // The bus-level failure is checked first, because a failed reply may not be an
        // AskVolumeSnapshotStructReply and the cast below would not apply.
        if (!reply.isSuccess()) {
            errList.getCauses().add(reply.getError());
            completion.done();
            return;
        }

        AskVolumeSnapshotStructReply areply = reply.castReply();
        // A failure here is recorded without returning early, so done() still runs once, below.
        if (!areply.isSuccess()) {
            errList.getCauses().add(areply.getError());
        } else {
            job.setVolumeSnapshotStruct(areply.getStruct());
        }
        completion.done();
    }
}

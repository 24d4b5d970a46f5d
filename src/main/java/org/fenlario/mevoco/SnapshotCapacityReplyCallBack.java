/*
 * Receives the storage reply to a space reservation made in
 * AdjustSnapshotCapacityFlow.adjustCapacityBody. run sets the thread context and goes through
 * AsyncBackupAspect's around advice to handleReply via SnapshotCapacityReplyClosure. On success,
 * handleReply records the snapshot's current size as the volume's allocated size in the shared
 * map. In either case it completes the job's WhileCompletion so the loop goes on.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;

class SnapshotCapacityReplyCallBack extends CloudBusCallBack {
    final AdjustSnapshotCapacityFlow outer;
    
    SnapshotCapacityReplyCallBack(AdjustSnapshotCapacityFlow _outer, AsyncBackup sub, AsyncBackup[] subs, Map allocatedSize, Map volumeVOS, CreateVolumesSnapshotsJobStruct job, WhileCompletion compl) {
        super(sub, subs);
        outer = _outer;
        this.allocatedSize = allocatedSize;
        this.volumeVOS = volumeVOS;
        this.job = job;
        this.compl = compl;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final Map allocatedSize;
    private final Map volumeVOS;
    private final CreateVolumesSnapshotsJobStruct job;
    private final WhileCompletion compl;

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, 
            new SnapshotCapacityReplyClosure(new Object[] {this, reply}));
    }
    
    static final void handleReply(SnapshotCapacityReplyCallBack callBack, MessageReply reply) {
        if (reply.isSuccess()) {
            // Example: reserving 200 for a snapshot of current size 500 records 500. A later pass
            // with the same size then computes a difference of zero and sends nothing.
            callBack.allocatedSize.put(callBack.volumeVOS.get(callBack.job.getVolumeUuid()), callBack.job.getVolumeSnapshotStruct().getCurrent().getSize());
        }
        // A failed reply leaves the recorded size unchanged, but the job still completes.
        callBack.compl.done();
    }
}

/*
 * A bus callback for the take-snapshot message sent to a KVM host. It fails the flow on a
 * bus-level error or on an error inside the TakeVolumesSnapshotOnKvmReply. Otherwise it writes
 * each returned snapshot result to the database, stores the reply in the flow data and calls next.
 * run sets the thread context and passes through AsyncBackupAspect before run_aroundBody0
 * executes.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;
import org.fenlario.header.storage.snapshot.TakeSnapshotsOnKvmResultStruct;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmReply;

class MevocoVolumeBase$24$1 extends CloudBusCallBack {
    final MevocoVolumeBase$24 outer;
    private final FlowTrigger trigger;
    private final CreateVolumesSnapshotOverlayInnerMsg msg;
    private final Map data;

    MevocoVolumeBase$24$1(MevocoVolumeBase$24 outer, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger, CreateVolumesSnapshotOverlayInnerMsg msg, Map data) {
        super(backup, backups);
        this.outer = outer;
        this.trigger = trigger;
        this.msg = msg;
        this.data = data;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        Object[] args = new Object[]{this, reply};
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVolumeBase$24$1$AjcClosure1(args));
    }

    static final void run_aroundBody0(MevocoVolumeBase$24$1 callback, MessageReply reply) {
        // There are two separate checks: delivery itself can fail, or delivery can succeed while
        // the host reports a failure in the cast reply.
        if (!reply.isSuccess()) {
            callback.trigger.fail(reply.getError());
            return;
        }

        TakeVolumesSnapshotOnKvmReply treply = (TakeVolumesSnapshotOnKvmReply) reply.castReply();
        if (!treply.isSuccess()) {
            callback.trigger.fail(treply.getError());
            return;
        }

        // Results are matched to jobs by volume UUID, and each match updates the database. With
        // three results and three jobs there are nine comparisons, and three updates if the UUIDs
        // are unique. A result with no matching job is skipped.
        for (TakeSnapshotsOnKvmResultStruct result : treply.getSnapshotsResults()) {
            for (CreateVolumesSnapshotsJobStruct job : callback.msg.getVolumeSnapshotJobs()) {
                if (job.getVolumeUuid().equals(result.getVolumeUuid())) {
                    callback.outer.updateVolumeSnapshotInDB(result, job);
                }
            }
        }
        // The whole reply is stored under volumesSnapshotResults before next, so later steps can
        // read it from the data.
        callback.data.put("volumesSnapshotResults", treply);
        callback.trigger.next();
    }
}

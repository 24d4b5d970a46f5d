/*
 * Handles the reply to the host-file backup sent by BackupVmHostFileFlow. run sets the thread
 * context, then hands a BackupVmHostFileReplyClosure to AsyncBackupAspect's around advice, and
 * that is how handleReply gets called with this callback and the reply. A failed reply fails the
 * flow. A successful one stores a snapshot reply with no results in the flow data and moves on.
 */
package org.fenlario.mevoco;

import java.util.ArrayList;
import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmReply;

class BackupVmHostFileReplyCallBack extends CloudBusCallBack {
    final BackupVmHostFileFlow outer;
    
    BackupVmHostFileReplyCallBack(BackupVmHostFileFlow _outer, AsyncBackup sub, AsyncBackup[] subs, FlowTrigger trigger, Map data) {
        super(sub, subs);
        outer = _outer;
        this.trigger = trigger;
        this.data = data;
        // Registration with HasThreadContextAspect comes last, after trigger and data are
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    private final FlowTrigger trigger;
    private final Map data;

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, 
            new BackupVmHostFileReplyClosure(new Object[] {this, reply}));
    }
    
    static final void handleReply(BackupVmHostFileReplyCallBack callBack, MessageReply reply) {
        if (!reply.isSuccess()) {
            callBack.trigger.fail(reply.getError());
            return;
        }

        // This path takes no hypervisor snapshot, so the reply stored under volumesSnapshotResults
        // carries an empty result list rather than none.
        TakeVolumesSnapshotOnKvmReply treply = new TakeVolumesSnapshotOnKvmReply();
        treply.setSnapshotsResults(new ArrayList<>());
        callBack.data.put("volumesSnapshotResults", treply);
        callBack.trigger.next();
    }
}

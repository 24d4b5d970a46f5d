/*
 * Flow done handler that, once a flow finishes, sends the prepared
 * CreateVolumesSnapshotOverlayInnerReply for the held message over the owning volume base's bus.
 * The constructor stores the message and reply and then fires the thread-context after hook.
 * handle runs the thread-context before hook, then gives the async-backup aspect a closure holding
 * this and the data map, whose run calls handleBody.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerReply;

class MevocoVolumeBase$16 extends FlowDoneHandler {
    final MevocoVolumeBase volumeBase;
    private final CreateVolumesSnapshotOverlayInnerMsg msg;
    private final CreateVolumesSnapshotOverlayInnerReply innerReply;

    MevocoVolumeBase$16(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, 
            CreateVolumesSnapshotOverlayInnerMsg msg, CreateVolumesSnapshotOverlayInnerReply reply) {
        super(backup, backups);
        this.volumeBase = base;
        this.msg = msg;
        this.innerReply = reply;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(Map data) {
        final MevocoVolumeBase$16 self = this;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(self);
        // the body runs through the closure, wrapped by the async-backup aspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(self, new MevocoVolumeBase$16$AjcClosure1(new Object[]{this, data}));
    }

    static final void handleBody(MevocoVolumeBase$16 self, Map data) {
        // The flow data map is not read, and no error is set here, so the reply goes out exactly
        // as it was prepared.
        self.volumeBase.bus.reply(self.msg, self.innerReply);
    }
}

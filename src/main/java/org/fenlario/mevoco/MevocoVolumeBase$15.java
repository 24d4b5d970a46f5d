/*
 * Flow error handler that answers a CreateVolumesSnapshotOverlayInnerMsg with a failed reply.
 * handle_aroundBody0 sets the error code on the prepared inner reply and sends it over the owning
 * MevocoVolumeBase's bus, while handle only runs the thread-context hook and passes a closure
 * holding this, the error and the data map to the async-backup aspect.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowErrorHandler;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerReply;

class MevocoVolumeBase$15 extends FlowErrorHandler {
    final MevocoVolumeBase volumeBase;
    private final CreateVolumesSnapshotOverlayInnerReply innerReply;
    private final CreateVolumesSnapshotOverlayInnerMsg msg;

    /**
     * The volume base, reply and message are stored first and the thread-context after hook runs
     * last, so all fields are already set when that hook sees the object.
     */
    MevocoVolumeBase$15(MevocoVolumeBase base, AsyncBackup backup, AsyncBackup[] backups, 
            CreateVolumesSnapshotOverlayInnerReply reply, CreateVolumesSnapshotOverlayInnerMsg msg) {
        super(backup, backups);
        this.volumeBase = base;
        this.innerReply = reply;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void handle(ErrorCode errCode, Map data) {
        final MevocoVolumeBase$15 self = this;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(self);
        // the body runs through the closure, wrapped by the async-backup aspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(self, new MevocoVolumeBase$15$AjcClosure1(new Object[]{this, errCode, data}));
    }

    static final void handle_aroundBody0(MevocoVolumeBase$15 self, ErrorCode errCode, Map data) {
        // The error is set on the held reply object before the bus call, so the message is
        // answered with a reply carrying errCode; the data map is not read.
        self.innerReply.setError(errCode);
        self.volumeBase.bus.reply(self.msg, self.innerReply);
    }
}

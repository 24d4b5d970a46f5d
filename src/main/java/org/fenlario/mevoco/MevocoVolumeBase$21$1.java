/*
 * Handles the reply to one AllocatePrimaryStorageSpaceMsg for a single volume in the
 * pre-allocation loop of MevocoVolumeBase$21. run sets the thread context, then hands the body to
 * AsyncBackupAspect. On success the body records the granted size and install URL for the volume;
 * on failure it stores the error. In both cases it signals the shared WhileCompletion.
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
import org.fenlario.header.storage.primary.AllocatePrimaryStorageSpaceReply;
import org.fenlario.header.volume.VolumeVO;

class MevocoVolumeBase$21$1 extends CloudBusCallBack {
    final MevocoVolumeBase$21 flow;
    private final WhileCompletion completion;
    private final Map allocatedSize;
    private final VolumeVO vol;
    private final Map allocatedInstallUrls;

    MevocoVolumeBase$21$1(MevocoVolumeBase$21 flow, AsyncBackup backup, AsyncBackup[] backups, WhileCompletion completion, Map allocatedSize, VolumeVO vol, Map allocatedInstallUrls) {
        super(backup, backups);
        this.flow = flow;
        this.completion = completion;
        this.allocatedSize = allocatedSize;
        this.vol = vol;
        this.allocatedInstallUrls = allocatedInstallUrls;
        // Registers the new callback with HasThreadContextAspect once all its fields are set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new MevocoVolumeBase$21$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void run_aroundBody0(MevocoVolumeBase$21$1 callback, MessageReply reply) {
        // A failed allocation adds its error and calls allDone instead of done, asking the loop to
        // finish rather than go on to the next volume.
        if (!reply.isSuccess()) {
            callback.completion.addError(reply.getError());
            callback.completion.allDone();
        } else {
            AllocatePrimaryStorageSpaceReply r = (AllocatePrimaryStorageSpaceReply)reply.castReply();
            // Both maps are keyed by the same VolumeVO and are the owning flow's own maps, which
            // its rollback reads to release this space.
            callback.allocatedSize.put(callback.vol, r.getSize());
            callback.allocatedInstallUrls.put(callback.vol, r.getAllocatedInstallUrl());
            callback.completion.done();
        }

    }
}

/*
 * Handles the reply to one volume instantiation request inside InstantiateVolumeFlow's per-volume
 * loop. run first applies SetThreadContextAspect's before advice, then hands
 * InstantiateVolumeReplyClosure to AsyncBackupAspect's around advice, which reaches runBody. A
 * failed reply stores its error in the shared one-slot array and ends the loop with allDone. A
 * successful reply appends the returned volume to the shared list that PersistVolumesCompletion
 * later writes to the database.
 */
package org.fenlario.storage.migration;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;
import org.fenlario.header.volume.VolumeInventory;

class InstantiateVolumeReplyCallBack extends CloudBusCallBack {
    final InstantiateVolumeFlow flow;
    private final ErrorCode[] err;
    private final WhileCompletion whileCompletion;
    private final VolumeInventory volumeInventory;
    private final List initializedVolumes;

    InstantiateVolumeReplyCallBack(InstantiateVolumeFlow flow, AsyncBackup backup, AsyncBackup[] backups, ErrorCode[] errs, WhileCompletion whileCompletion, VolumeInventory volumeInventory, List initializedVolumes) {
        super(backup, backups);
        this.flow = flow;
        this.err = errs;
        this.whileCompletion = whileCompletion;
        this.volumeInventory = volumeInventory;
        this.initializedVolumes = initializedVolumes;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        // restore the thread context, then run the body inside AsyncBackupAspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new InstantiateVolumeReplyClosure(new Object[]{this, reply}));
    }

    static final void runBody(InstantiateVolumeReplyCallBack callBack, MessageReply reply) {
        if (!reply.isSuccess()) {
            callBack.err[0] = reply.getError();
            // The failed volume is not added to initializedVolumes, and allDone ends the loop
            // without waiting for the remaining items.
            callBack.whileCompletion.allDone();
            return;
        }

        InstantiateVolumeOnPrimaryStorageReply r = reply.castReply();
        // Fills a missing actual size from volumeInventory; for example a null reported size with
        // an inventory size of 1073741824 becomes 1073741824, while a non-null reported size is
        // kept.
        if (r.getVolume().getActualSize() == null) {
            r.getVolume().setActualSize(callBack.volumeInventory.getActualSize());
        }
        // The volume is added before done so that the list is complete by the time the loop's
        // completion reads it.
        callBack.initializedVolumes.add(r.getVolume());
        callBack.whileCompletion.done();
    }
}

/*
 * Reply callback for one iteration of a While loop that allocates primary storage space per
 * volume. run passes through SetThreadContextAspect's before advice and AsyncBackupAspect's around
 * advice. The body then either records the error in the shared one-element array and ends the
 * loop, or stores the allocated install URL for the volume and lets the loop move on. The error
 * array and URL map are shared by every iteration.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.AllocatePrimaryStorageSpaceReply;
import org.fenlario.header.volume.VolumeInventory;

class KvmStorageLiveMigrationFlowChain$2$1 extends CloudBusCallBack {
    KvmStorageLiveMigrationFlowChain$2$1(KvmStorageLiveMigrationFlowChain$2 outer, AsyncBackup backup, AsyncBackup[] backups, ErrorCode[] finalErr, WhileCompletion whileCompletion, Map volumeAllocatedUrlDict, VolumeInventory volumeInventory) {
        super(backup, backups);
        this.outer = outer;
        this.finalErr = finalErr;
        this.whileCompletion = whileCompletion;
        this.volumeAllocatedUrlDict = volumeAllocatedUrlDict;
        this.volumeInventory = volumeInventory;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    final KvmStorageLiveMigrationFlowChain$2 outer;
    private final ErrorCode[] finalErr;
    private final WhileCompletion whileCompletion;
    private final Map volumeAllocatedUrlDict;
    private final VolumeInventory volumeInventory;

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs inside AsyncBackupAspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new KvmStorageLiveMigrationFlowChain$2$1$AjcClosure1(new Object[]{
                this,
                reply
        }));
    }

    static final void run_aroundBody0(KvmStorageLiveMigrationFlowChain$2$1 callback, MessageReply reply) {
        // allDone is used rather than done, so the loop is ended instead of advanced.
        if (!reply.isSuccess()) {
            callback.finalErr[0] = reply.getError();
            callback.whileCompletion.allDone();
            return;
        }

        // A successful reply must be an AllocatePrimaryStorageSpaceReply for this cast to hold;
        // the URL is keyed by volume uuid, so volume v1 maps to the install URL returned for it.
        AllocatePrimaryStorageSpaceReply ar = (AllocatePrimaryStorageSpaceReply) reply;
        callback.volumeAllocatedUrlDict.put(callback.volumeInventory.getUuid(), ar.getAllocatedInstallUrl());
        callback.whileCompletion.done();
    }
}

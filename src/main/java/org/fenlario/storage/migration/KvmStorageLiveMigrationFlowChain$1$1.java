/*
 * Handles the reply to the create-volume request for one source volume, inside a While loop over
 * the volumes to migrate. A failed reply puts the error into the shared finalErr slot and calls
 * allDone, which ends the loop. A successful reply adds the new volume to the shared
 * createdVolumes list. It also maps the new uuid to its source uuid, then calls done so the loop
 * moves on.
 */
package org.fenlario.storage.migration;

import java.util.List;
import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.CreateVolumeReply;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

/**
 * Reply handler for the volume created on the destination for one source volume: records it and
 * its source, or stops the loop with the error.
 */
class KvmStorageLiveMigrationFlowChain$1$1 extends CloudBusCallBack {
    final KvmStorageLiveMigrationFlowChain$1 flow;
    /**
     * One-element array shared with the loop's final completion, which reads the error from index
     * 0.
     */
    private final ErrorCode[] finalErr;
    private final WhileCompletion completion;
    private final List<VolumeInventory> createdVolumes;
    private final VolumeVO volToAllocate;
    private final Map<String, String> volumeMappingDict;

    KvmStorageLiveMigrationFlowChain$1$1(KvmStorageLiveMigrationFlowChain$1 flow, AsyncBackup backup, AsyncBackup[] backups,
                                         ErrorCode[] finalErr, WhileCompletion completion, List createdVolumes,
                                         VolumeVO volToAllocate, Map volumeMappingDict) {
        super(backup, backups);
        this.flow = flow;
        this.finalErr = finalErr;
        this.completion = completion;
        this.createdVolumes = createdVolumes;
        this.volToAllocate = volToAllocate;
        this.volumeMappingDict = volumeMappingDict;
    }

    @Override
    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            finalErr[0] = reply.getError();
            completion.allDone();
            return;
        }
        // A successful reply that is not a CreateVolumeReply throws ClassCastException here.
        VolumeInventory created = ((CreateVolumeReply) reply.castReply()).getInventory();
        createdVolumes.add(created);
        // The key is the new volume and the value is the source volume. Later steps look volumes
        // up in this direction, for example new uuid c1 gives source s1.
        volumeMappingDict.put(created.getUuid(), volToAllocate.getUuid());
        completion.done();
    }
}

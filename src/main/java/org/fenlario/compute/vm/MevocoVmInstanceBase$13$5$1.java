/*
 * Reply handler for one volume's SelectBackupStorageMsg in the allocate-bs flow. When a backup
 * storage is returned, it records that storage's UUID for the volume in the outer
 * selectedBackupStorageUuids map and marks this loop item done. On a failed reply, or a successful
 * reply with no inventory, it adds an error to the loop completion and calls allDone. run applies
 * SetThreadContextAspect's before advice, then runs runBody under AsyncBackupAspect's around
 * advice.
 */
package org.fenlario.compute.vm;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.SelectBackupStorageMsg;
import org.fenlario.header.storage.primary.SelectBackupStorageReply;
import org.fenlario.header.volume.VolumeVO;

class MevocoVmInstanceBase$13$5$1 extends CloudBusCallBack {
    final MevocoVmInstanceBase$13$5 flow;
    private final WhileCompletion val$compl;
    /**
     * This is null when the clone request named no primary storage for this volume; in that case
     * the error message shows null as the destination.
     */
    private final String val$finalRequiredPsUuid;
    private final VolumeVO val$vol;
    /**
     * The message that was sent, kept so the selection can be stored under its volume UUID.
     */
    private final SelectBackupStorageMsg val$smsg;

    MevocoVmInstanceBase$13$5$1(MevocoVmInstanceBase$13$5 flow, AsyncBackup __auditAop, AsyncBackup[] __whiles, WhileCompletion val$compl, VolumeVO val$vol, String val$finalRequiredPsUuid, SelectBackupStorageMsg val$smsg) {
        this.flow = flow;
        this.val$compl = val$compl;
        this.val$vol = val$vol;
        this.val$finalRequiredPsUuid = val$finalRequiredPsUuid;
        this.val$smsg = val$smsg;
        super(__auditAop, __whiles);
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        // the body runs under AsyncBackupAspect's around advice
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this, new MevocoVmInstanceBase$13$5$1$AjcClosure1(new Object[]{this, reply}));
    }

    static final void runBody(MevocoVmInstanceBase$13$5$1 outerThis, MessageReply reply) {
        if (reply.isSuccess()) {
            SelectBackupStorageReply sr = (SelectBackupStorageReply) reply.castReply();
            if (sr.getInventory() == null) {
                // A successful reply can still carry no inventory. That case is treated as a
                // failure, and the message names both the volume's current primary storage and the
                // requested destination.
                outerThis.val$compl.addError(Platform.operr("can not find backup storage, unable to commit volume snapshot[psUuid:%s] as image, destination required PS uuid:%s", outerThis.val$vol.getPrimaryStorageUuid(), outerThis.val$finalRequiredPsUuid));
                // allDone is called here instead of done, after adding the error, so the loop is
                // told to finish rather than just this item.
                outerThis.val$compl.allDone();
                return;
            }
            // The map is keyed by the sent message's volume UUID, which was set from vol's UUID. A
            // second selection for the same volume would overwrite the first.
            outerThis.flow.outer.selectedBackupStorageUuids.put(outerThis.val$smsg.getVolumeUuid(), sr.getInventory().getUuid());
            outerThis.val$compl.done();
            return;
        }
        // A failed reply's own error is passed on unchanged, and the loop then ends the same way
        // as in the no-inventory case.
        outerThis.val$compl.addError(reply.getError());
        outerThis.val$compl.allDone();
    }
}

/*
 * Finishes a batch of volume deletions once every reply is in. The constructor stores the cascade
 * action, completion and volume list. run passes the replies through the thread-context and backup
 * aspects, which reach runBody through VolumeDeletionReplyClosure.
 */
package org.fenlario.vmware.cascade;

import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.identity.AccountResourceRefVO;
import org.fenlario.header.identity.AccountResourceRefVO_;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeDeletionStruct;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.vmware.VCenterPrimaryStorageVO;

class VolumeDeletionReplyCallback extends CloudBusListCallBack {
    private final CascadeAction action;
    private final Completion completion;
    /**
     * Holds VolumeDeletionStruct entries; runBody casts each one to read the volume uuid.
     */
    private final List volumes;

    final VolumeCascadeExtension owner;

    VolumeDeletionReplyCallback(VolumeCascadeExtension owner, AsyncBackup backup, AsyncBackup[] backups, CascadeAction action, Completion completion, List volumes) {
        super(backup, backups);
        this.owner = owner;
        this.action = action;
        this.completion = completion;
        this.volumes = volumes;
        // Applies the thread-context aspect's after advice to this callback once its fields are
        // set.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(List<MessageReply> replies) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$10$20a46d0c(this);
        Object[] args = new Object[]{this, replies};
        // The closure's state array holds the replies at index 1, which is where
        // VolumeDeletionReplyClosure reads them.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$11$37d05202(this,
                new VolumeDeletionReplyClosure(args));
    }

    static final void runBody(VolumeDeletionReplyCallback callback, List replies) {
        boolean isForceDelete = callback.action.isActionCode("deletion.forceDelete");

        // A plain delete fails the completion on the first failed reply and skips the cleanup
        // below; forceDelete ignores reply errors and goes on to succeed.
        if (!isForceDelete) {
            for (MessageReply r : (List<MessageReply>) replies) {
                if (!r.isSuccess()) {
                    callback.completion.fail(r.getError());
                    return;
                }

            }
        }

        // vCenter's customized behavior!!!
        if(callback.action.getParentIssuer().equals(VCenterPrimaryStorageVO.class.getSimpleName())){
            // Only for cascades issued by a primary storage: for example, two deleted volumes give
            // two uuids, and their VolumeVO-typed account ownership rows are removed in one
            // delete.
            List<String> volUuids = (List<String>) callback.volumes.stream().map(s -> ((VolumeDeletionStruct) s).getInventory().getUuid()).collect(Collectors.toList());
            // remove the account ownership records of the deleted volumes
            SQL.New(AccountResourceRefVO.class).in(AccountResourceRefVO_.resourceUuid, volUuids).eq(AccountResourceRefVO_.resourceType, VolumeVO.class.getSimpleName()).delete();
        }

        callback.completion.success();
    }
}

/*
 * Handles the replies to a batch of volume deletion messages sent during a vCenter cascade. Unless
 * the action is a force delete, the first failed reply fails the completion. Otherwise, when the
 * issuer is VCenterPrimaryStorageVO, it deletes the AccountResourceRefVO rows of the deleted
 * volumes and then reports success. run enters through SetThreadContextAspect and
 * AsyncBackupAspect, and the aspects reach the body through the closure.
 */
package org.fenlario.vmware.cascade;

import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cloudbus.CloudBusListCallBack;
import org.fenlario.core.db.SimpleQuery;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.identity.AccountResourceRefVO;
import org.fenlario.header.identity.AccountResourceRefVO_;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.VolumeDeletionStruct;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.vmware.VCenterPrimaryStorageVO;

class VCenterCascadeAddOnExtensionPoint$3$2 extends CloudBusListCallBack {
    private final CascadeAction action;
    private final Completion completion;
    /**
     * Raw list of VolumeDeletionStruct entries, read only for their inventory uuids.
     */
    private final List volumes;
    final VCenterCascadeAddOnExtensionPoint$3 parent;

    VCenterCascadeAddOnExtensionPoint$3$2(VCenterCascadeAddOnExtensionPoint$3 parent, AsyncBackup backup, AsyncBackup[] backups, CascadeAction action, Completion completion, List volumes) {
        super(backup, backups);
        this.parent = parent;
        this.action = action;
        this.completion = completion;
        this.volumes = volumes;
        // Passes the newly built callback to HasThreadContextAspect once construction is complete.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    // the body runs in run_aroundBody0, wrapped by AsyncBackupAspect
    public void run(List<MessageReply> replies) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$10$20a46d0c(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$9$37d05202(this,
                new VCenterCascadeAddOnExtensionPoint$3$2$AjcClosure1(new Object[]{this, replies}));
    }

    static final void run_aroundBody0(VCenterCascadeAddOnExtensionPoint$3$2 self, List replies) {
        // A force delete ignores failed replies and goes straight on to the cleanup and success
        // below.
        if (!self.action.isActionCode("deletion.forceDelete")) {
            for (MessageReply r : (List<MessageReply>) replies) {
                if (!r.isSuccess()) {
                    self.completion.fail(r.getError());
                    return;
                }
            }
        }
        // Ref rows are removed only when the issuer is primary storage. For example, volumes v1
        // and v2 delete the rows with resourceUuid in (v1, v2) and resourceType VolumeVO.
        if (self.action.getParentIssuer().equals(VCenterPrimaryStorageVO.class.getSimpleName())) {
            UpdateQuery q = UpdateQuery.New(AccountResourceRefVO.class);
            q.condAnd(AccountResourceRefVO_.resourceUuid, SimpleQuery.Op.IN, (List) ((List<VolumeDeletionStruct>) self.volumes).stream().map(s -> s.getInventory().getUuid()).collect(Collectors.toList()));
            q.condAnd(AccountResourceRefVO_.resourceType, SimpleQuery.Op.EQ, VolumeVO.class.getSimpleName());
            q.delete();
        }
        self.completion.success();
    }
}

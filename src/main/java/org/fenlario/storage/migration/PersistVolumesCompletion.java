/*
 * Finishes InstantiateVolumeFlow's per-volume loop. done goes through AsyncBackupAspect's around
 * advice, and PersistVolumesClosure carries the call on to doneBody. doneBody fails the flow
 * trigger with the shared error if any instantiation reply failed. Otherwise it writes each
 * instantiated volume's install path and protocol to its VolumeVO row, clears the VM instance link
 * and advances the trigger.
 */
package org.fenlario.storage.migration;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

class PersistVolumesCompletion extends WhileDoneCompletion {
    final InstantiateVolumeFlow flow;
    private final ErrorCode[] err;
    private final List initializedVolumes;
    private final FlowTrigger trigger;

    PersistVolumesCompletion(InstantiateVolumeFlow flow, AsyncBackup backup, AsyncBackup[] backups, ErrorCode[] errs, List initializedVolumes, FlowTrigger trigger) {
        super(backup, backups);
        this.flow = flow;
        this.err = errs;
        this.initializedVolumes = initializedVolumes;
        this.trigger = trigger;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done(ErrorCodeList errorCodeList) {
        // the body runs inside AsyncBackupAspect
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this,
                new PersistVolumesClosure(new Object[]{this, errorCodeList}));
    }

    static final void doneBody(PersistVolumesCompletion completion, ErrorCodeList errorCodeList) {
        // When an error is stored, nothing is written, not even for volumes whose replies
        // succeeded before the failure; the errorCodeList argument is not consulted.
        if (completion.err[0] != null) {
            completion.trigger.fail(completion.err[0]);
            return;
        }

        // Runs one update per volume, matched by uuid. Clearing vmInstanceUuid leaves each row
        // without a VM link.
        for (VolumeInventory v : (List<VolumeInventory>) completion.initializedVolumes) {
            SQL.New(VolumeVO.class).eq(ResourceVO_.uuid, v.getUuid())
                    .set(VolumeAO_.installPath, v.getInstallPath())
                    .set(VolumeAO_.protocol, v.getProtocol())
                    .set(VolumeAO_.vmInstanceUuid, null)
                    .update();
        }

        // The trigger advances only after every update in the loop has returned.
        completion.trigger.next();
    }
}

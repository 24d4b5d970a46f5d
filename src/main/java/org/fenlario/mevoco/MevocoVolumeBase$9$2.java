/*
 * Workflow step that reserves extra primary storage capacity for a volume being grown and gives it
 * back on rollback. run sends an allocation request for increaseSize bytes, pinned to the volume's
 * host when a local-storage reference exists. The reply handler MevocoVolumeBase$9$2$1 stores the
 * result in allocatedInstall and success. rollback releases the same amount only when that
 * allocation succeeded, and it always continues the rollback chain.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.AllocatePrimaryStorageSpaceMsg;
import org.fenlario.header.storage.primary.ReleasePrimaryStorageSpaceMsg;
import org.fenlario.storage.primary.local.LocalStorageResourceRefVO;
import org.fenlario.storage.primary.local.LocalStorageResourceRefVO_;

class MevocoVolumeBase$9$2 implements Flow {
    String __name__;
    final MevocoVolumeBase$9 owner;
    private final long increaseSize;
    private final String primaryStorageUuid;
    private final String volumeUuid;
    private final long resize;

    MevocoVolumeBase$9$2(MevocoVolumeBase$9 owner, long increaseSize, String primaryStorageUuid, String volumeUuid, long resize) {
        this.__name__ = "allocate-primary-storage";
        this.success = false;
        this.owner = owner;
        this.increaseSize = increaseSize;
        this.primaryStorageUuid = primaryStorageUuid;
        this.volumeUuid = volumeUuid;
        this.resize = resize;
    }

    /**
     * Install URL returned by the allocation; rollback uses it to release the space.
     */
    String allocatedInstall;
    /**
     * Set true only by the reply handler after a successful allocation.
     */
    boolean success;

    public boolean skip(Map data) {
        // A shrinking or unchanged size needs no new capacity, so the step is skipped when the
        // increase is zero or negative.
        if (increaseSize <= 0) {
            return true;
        }
        return false;
    }

    public void run(FlowTrigger trigger, Map data) {
        AllocatePrimaryStorageSpaceMsg amsg = new AllocatePrimaryStorageSpaceMsg();
        amsg.setRequiredPrimaryStorageUuid(primaryStorageUuid);
        amsg.setSize(increaseSize);
        // A row here means the volume lives on local storage, so the allocation must target that
        // host.
        String hostUuid = Q.New(LocalStorageResourceRefVO.class).select(LocalStorageResourceRefVO_.hostUuid).eq(LocalStorageResourceRefVO_.resourceUuid, volumeUuid).findValue();
        if (hostUuid != null) {
            amsg.setRequiredHostUuid(hostUuid);
            amsg.setAllocationStrategy("LocalPrimaryStorageStrategy");
        }
        amsg.setRequiredInstallUri(String.format("volume://%s", volumeUuid));
        // The required size is only the increase, while the total size is the full new size.
        amsg.setTotalSize(resize);
        owner.volumeBase.bus.makeTargetServiceIdByResourceUuid(amsg, "storage.primary", primaryStorageUuid);
        owner.volumeBase.bus.send(amsg, new MevocoVolumeBase$9$2$1(this, trigger, new AsyncBackup[0], trigger));
    }

    public void rollback(FlowRollback trigger, Map data) {
        if (success) {
            ReleasePrimaryStorageSpaceMsg rmsg = new ReleasePrimaryStorageSpaceMsg();
            rmsg.setAllocatedInstallUrl(allocatedInstall);
            rmsg.setPrimaryStorageUuid(primaryStorageUuid);
            rmsg.setDiskSize(increaseSize);
            owner.volumeBase.bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.primary", primaryStorageUuid);
            owner.volumeBase.bus.send(rmsg);
        }

        trigger.rollback();
    }
}

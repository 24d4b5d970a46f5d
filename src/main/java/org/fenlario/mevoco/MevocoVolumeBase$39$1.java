/*
 * A workflow step that reserves extra primary storage space for a volume resize and releases it
 * again on rollback. run sends an allocation request over the bus and hands the trigger to a reply
 * callback, which writes allocatedInstall and success back into this object. rollback reads those
 * two fields to decide whether anything must be released. The step is skipped entirely when there
 * is no size increase.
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

class MevocoVolumeBase$39$1 implements Flow {
    String __name__ = "allocate-primary-storage";

    /**
     * Allocated install URL taken from the reply; it stays null until an allocation succeeds.
     */
    String allocatedInstall;
    /**
     * Set only by the reply callback on success; it guards the release in rollback.
     */
    boolean success = false;
    final MevocoVolumeBase$39 this$0;
    private final long val$increaseSize;
    private final String val$primaryStorageUuid;
    private final String val$volumeUuid;
    private final long val$resize;

    MevocoVolumeBase$39$1(MevocoVolumeBase$39 outer, long increaseSize, String primaryStorageUuid, String volumeUuid, long resize) {
        this.this$0 = outer;
        this.val$increaseSize = increaseSize;
        this.val$primaryStorageUuid = primaryStorageUuid;
        this.val$volumeUuid = volumeUuid;
        this.val$resize = resize;
    }

    @Override
    public boolean skip(Map data) {
        // A shrink or an unchanged size gives an increaseSize of 0 or less, and then the step is
        // skipped with no allocation.
        if (this.val$increaseSize <= 0) {
            return true;
        }

        return false;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        AllocatePrimaryStorageSpaceMsg amsg = new AllocatePrimaryStorageSpaceMsg();
        amsg.setRequiredPrimaryStorageUuid(this.val$primaryStorageUuid);
        amsg.setSize(this.val$increaseSize);
        // Looks up the host that holds the volume in local storage; findValue yields null when the
        // volume has no such reference.
        String hostUuid = Q.New(LocalStorageResourceRefVO.class)
                .select(LocalStorageResourceRefVO_.hostUuid)
                .eq(LocalStorageResourceRefVO_.resourceUuid, this.val$volumeUuid)
                .findValue();
        // Only a volume found on a local-storage host is pinned to that host with the local
        // allocation strategy; otherwise neither is set on the message.
        if (hostUuid != null) {
            amsg.setRequiredHostUuid(hostUuid);
            amsg.setAllocationStrategy("LocalPrimaryStorageStrategy");
        }
        amsg.setRequiredInstallUri(String.format("volume://%s", this.val$volumeUuid));
        // The size field carries only the increase, while the total size carries the full new size
        // resize.
        amsg.setTotalSize(this.val$resize);
        this.this$0.this$0.bus.makeTargetServiceIdByResourceUuid(amsg, "storage.primary", this.val$primaryStorageUuid);
        // The trigger is passed both as the callback's backup argument and as the trigger the
        // callback will advance or fail.
        this.this$0.this$0.bus.send(amsg, new MevocoVolumeBase$39$1$1(this, trigger, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // Only space that was actually allocated is released, and the released size equals the
        // requested increase.
        if (success) {
            ReleasePrimaryStorageSpaceMsg rmsg = new ReleasePrimaryStorageSpaceMsg();
            rmsg.setAllocatedInstallUrl(allocatedInstall);
            rmsg.setPrimaryStorageUuid(this.val$primaryStorageUuid);
            rmsg.setDiskSize(this.val$increaseSize);
            this.this$0.this$0.bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.primary", this.val$primaryStorageUuid);
            this.this$0.this$0.bus.send(rmsg);
        }

        // Rollback always propagates, whether or not space was released; the release message is
        // sent without waiting for a reply.
        trigger.rollback();
    }

}

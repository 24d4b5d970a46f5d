/*
 * Internal message that carries a group snapshot to the queue of one volume. It holds a job per
 * volume, the uuids of the VMs locked for the group, and the account on whose behalf it runs.
 */
package org.fenlario.header.storage.snapshot;

import java.util.List;
import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.volume.VolumeMessage;

/**
 * Takes a group snapshot on the queue of the first volume.
 */
public class CreateVolumesSnapshotMsg extends NeedReplyMessage implements VolumeMessage {
    /**
     * The volume whose service takes the group.
     */
    private String volumeUuid;
    /**
     * One entry per volume to snapshot, each with its own name, description and primary storage.
     */
    private List<CreateVolumesSnapshotsJobStruct> volumeSnapshotJobs;
    /**
     * Uuids of the VMs locked for this group, as the sender passes them.
     */
    private List<String> lockedVmInstanceUuids;
    private String accountUuid;

    public List<CreateVolumesSnapshotsJobStruct> getVolumeSnapshotJobs() {
        return volumeSnapshotJobs;
    }

    public void setVolumeSnapshotJobs(List<CreateVolumesSnapshotsJobStruct> volumeSnapshotJobs) {
        this.volumeSnapshotJobs = volumeSnapshotJobs;
    }

    public List<String> getLockedVmInstanceUuids() {
        return lockedVmInstanceUuids;
    }

    public void setLockedVmInstanceUuids(List<String> lockedVmInstanceUuids) {
        this.lockedVmInstanceUuids = lockedVmInstanceUuids;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }

    @Override
    public String getVolumeUuid() {
        // Returns the field as it was set, not a value derived from volumeSnapshotJobs. It stays
        // null unless setVolumeUuid is called, even when jobs are present.
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }
}

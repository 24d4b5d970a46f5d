// Stand-in for the host's message deleting a volume.

package org.fenlario.header.volume;

import org.fenlario.header.message.NeedReplyMessage;

public class VolumeDeletionMsg extends NeedReplyMessage implements VolumeMessage {
    private String volumeUuid;
    private String deletionPolicy;
    private boolean forceDelete;
    private boolean detachBeforeDeleting;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getDeletionPolicy() {
        return deletionPolicy;
    }

    public void setDeletionPolicy(String deletionPolicy) {
        this.deletionPolicy = deletionPolicy;
    }

    public boolean isForceDelete() {
        return forceDelete;
    }

    public void setForceDelete(boolean forceDelete) {
        this.forceDelete = forceDelete;
    }

    public boolean isDetachBeforeDeleting() {
        return detachBeforeDeleting;
    }

    public void setDetachBeforeDeleting(boolean detachBeforeDeleting) {
        this.detachBeforeDeleting = detachBeforeDeleting;
    }
}

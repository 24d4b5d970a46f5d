// Stand-in for the host's message that deletes a volume.
package org.fenlario.header.volume;

import org.fenlario.header.message.NeedReplyMessage;

public class DeleteVolumeMsg extends NeedReplyMessage {
    private String uuid;
    private boolean detachBeforeDeleting;
    private String deletionPolicy;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isDetachBeforeDeleting() {
        return detachBeforeDeleting;
    }

    public void setDetachBeforeDeleting(boolean detachBeforeDeleting) {
        this.detachBeforeDeleting = detachBeforeDeleting;
    }

    public String getDeletionPolicy() {
        return deletionPolicy;
    }

    public void setDeletionPolicy(String deletionPolicy) {
        this.deletionPolicy = deletionPolicy;
    }
}

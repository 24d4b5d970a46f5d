/*
 * Keyed by volume uuid rather than by VM, with cancellationApiId for the cancel request; the
 * answer type, PrimaryStorageCancelMigrateVolumeReply, has no fields of its own.
 */
package org.fenlario.storage.migration.primary;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Cancels the migration of a volume.
 */
public class PrimaryStorageCancelMigrateVolumeMsg extends NeedReplyMessage {
    private String volumeUuid;
    private String cancellationApiId;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getCancellationApiId() {
        return cancellationApiId;
    }

    public void setCancellationApiId(String cancellationApiId) {
        this.cancellationApiId = cancellationApiId;
    }
}

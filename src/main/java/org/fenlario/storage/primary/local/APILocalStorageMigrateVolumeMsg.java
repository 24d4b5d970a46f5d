package org.fenlario.storage.primary.local;

import org.fenlario.header.message.APIMessage;

/**
 * Migrates a volume of a local primary storage to another host (only the members that callers use).
 */
public class APILocalStorageMigrateVolumeMsg extends APIMessage {
    private String volumeUuid;
    private String destHostUuid;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getDestHostUuid() {
        return destHostUuid;
    }

    public void setDestHostUuid(String destHostUuid) {
        this.destHostUuid = destHostUuid;
    }
}

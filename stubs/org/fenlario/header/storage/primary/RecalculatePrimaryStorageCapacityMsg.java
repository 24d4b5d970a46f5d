// Stand-in for the host's message recalculating the capacity of the primary storages of a zone or of one.

package org.fenlario.header.storage.primary;

import org.fenlario.header.message.NeedReplyMessage;

public class RecalculatePrimaryStorageCapacityMsg extends NeedReplyMessage {
    private String zoneUuid;
    private String primaryStorageUuid;

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public String getPrimaryStorageUuid() {
        return primaryStorageUuid;
    }

    public void setPrimaryStorageUuid(String primaryStorageUuid) {
        this.primaryStorageUuid = primaryStorageUuid;
    }
}

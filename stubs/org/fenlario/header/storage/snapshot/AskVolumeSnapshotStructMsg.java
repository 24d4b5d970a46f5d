// Stand-in for the host's message that prepares the record of a snapshot to take.

package org.fenlario.header.storage.snapshot;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.volume.VolumeMessage;

public class AskVolumeSnapshotStructMsg extends NeedReplyMessage implements VolumeMessage {
    private String volumeUuid;
    private String name;
    private String description;
    private String resourceUuid;
    private String accountUuid;

    public String getVolumeUuid() {
        return volumeUuid;
    }

    public void setVolumeUuid(String volumeUuid) {
        this.volumeUuid = volumeUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getResourceUuid() {
        return resourceUuid;
    }

    public void setResourceUuid(String resourceUuid) {
        this.resourceUuid = resourceUuid;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}

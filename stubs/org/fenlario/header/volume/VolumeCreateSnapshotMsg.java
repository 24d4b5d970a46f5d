// Stand-in for the host's message asking the volume service to take a snapshot of one volume.
package org.fenlario.header.volume;

import org.fenlario.header.message.NeedReplyMessage;

public class VolumeCreateSnapshotMsg extends NeedReplyMessage implements VolumeMessage {
    private String volumeUuid;
    private String name;
    private String description;
    private String accountUuid;

    @Override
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

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}

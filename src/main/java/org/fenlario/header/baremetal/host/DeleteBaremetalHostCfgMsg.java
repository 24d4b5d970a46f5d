package org.fenlario.header.baremetal.host;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Removes a baremetal host config, its NIC configs and bondings, and its provision IP.
 */
public class DeleteBaremetalHostCfgMsg extends NeedReplyMessage {
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

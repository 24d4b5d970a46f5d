/*
 * Internal request that needs a reply, with the same uuid and description fields as
 * APIUpdateBondingMsg; getBondingUuid returns the same value as getUuid.
 */
package org.fenlario.header.bonding;

import org.fenlario.header.message.NeedReplyMessage;

public class UpdateBondingMsg extends NeedReplyMessage implements BondingMessage {
    private String uuid;
    private String description;

    @Override
    public String getBondingUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}

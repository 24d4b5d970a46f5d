// Stand-in for the host's message that deletes a VIP.
package org.fenlario.network.service.vip;

import org.fenlario.header.message.DeletionMessage;

public class VipDeletionMsg extends DeletionMessage implements VipMessage {
    private String vipUuid;

    public String getVipUuid() {
        return vipUuid;
    }

    public void setVipUuid(String vipUuid) {
        this.vipUuid = vipUuid;
    }
}

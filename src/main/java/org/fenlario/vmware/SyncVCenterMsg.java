package org.fenlario.vmware;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks the management node that owns a vCenter to sync it; accountUuid is the account that
 * started the sync and owns the newly imported resources.
 */
public class SyncVCenterMsg extends NeedReplyMessage implements VCenterMessage {
    private String uuid;
    private String accountUuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String getVCenterUuid() {
        return uuid;
    }

    public String getAccountUuid() {
        return accountUuid;
    }

    public void setAccountUuid(String accountUuid) {
        this.accountUuid = accountUuid;
    }
}

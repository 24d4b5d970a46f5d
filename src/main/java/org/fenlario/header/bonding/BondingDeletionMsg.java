package org.fenlario.header.bonding;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Deletes a bonding; with dbOnly the host is left as it is and only the records change.
 */
public class BondingDeletionMsg extends NeedReplyMessage implements BondingMessage {
    private String bondingUuid;
    private boolean dbOnly;

    @Override
    public String getBondingUuid() {
        return bondingUuid;
    }

    public void setBondingUuid(String bondingUuid) {
        this.bondingUuid = bondingUuid;
    }

    public boolean isDbOnly() {
        return dbOnly;
    }

    public void setDbOnly(boolean dbOnly) {
        this.dbOnly = dbOnly;
    }
}

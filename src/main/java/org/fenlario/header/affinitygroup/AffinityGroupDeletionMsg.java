package org.fenlario.header.affinitygroup;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Deletes one affinity group (or a scheduling rule kept as one) by its uuid; answered by
 * AffinityGroupDeletionReply.
 */
public class AffinityGroupDeletionMsg extends NeedReplyMessage implements AffinityGroupMessage {
    private String uuid;

    @Override
    public String getAffinityGroupUuid() {
        return uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

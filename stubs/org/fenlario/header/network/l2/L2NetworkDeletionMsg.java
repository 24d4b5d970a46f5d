// Stand-in for the host's message that deletes an L2 network.
package org.fenlario.header.network.l2;

import org.fenlario.header.message.DeletionMessage;

public class L2NetworkDeletionMsg extends DeletionMessage {
    private String l2NetworkUuid;

    public String getL2NetworkUuid() {
        return l2NetworkUuid;
    }

    public void setL2NetworkUuid(String l2NetworkUuid) {
        this.l2NetworkUuid = l2NetworkUuid;
    }
}

/*
 * Holds a task status as a plain String, not as this package's SyncTaskStatus enum.
 */
package org.fenlario.header.imagestore;

import org.fenlario.header.message.MessageReply;

public class GetSyncTaskStatusReply extends MessageReply {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

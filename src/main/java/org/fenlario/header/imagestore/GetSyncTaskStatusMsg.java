/*
 * Request message naming an image store and a task id, with GetSyncTaskStatusReply as its
 * companion reply; both fields are plain strings that stay null until set.
 */
package org.fenlario.header.imagestore;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Asks for the status of a sync task between image stores.
 */
public class GetSyncTaskStatusMsg extends NeedReplyMessage {
    private String imageStoreUuid;
    /**
     * Same name and type as the taskId field in the pull, push and recovery replies.
     */
    private String taskId;

    public String getImageStoreUuid() {
        return imageStoreUuid;
    }

    public void setImageStoreUuid(String imageStoreUuid) {
        this.imageStoreUuid = imageStoreUuid;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}

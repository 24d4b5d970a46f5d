/*
 * Companion reply to RecoveryImageBetweenImageStoreMsg with a task id, which stays null unless
 * setTaskId is called.
 */
package org.fenlario.header.imagestore;

import org.fenlario.header.message.MessageReply;

public class RecoveryImageBetweenImageStoreReply extends MessageReply {
    private String taskId;


    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}

/*
 * Internal request deleting a job with its trigger links, group refs and history;
 * handle_aroundBody10 answers it.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.NeedReplyMessage;

public class DeleteSchedulerJobMsg extends NeedReplyMessage {
    private String schedulerJobUuid;

    public String getSchedulerJobUuid() {
        return schedulerJobUuid;
    }

    public void setSchedulerJobUuid(String schedulerJobUuid) {
        this.schedulerJobUuid = schedulerJobUuid;
    }
}

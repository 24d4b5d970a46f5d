/*
 * Sent by reportGroups through callSelf, one per distinct group after a trigger run, and stored by
 * handle_aroundBody28 as a history row without a job uuid. success is true only when the whole run
 * had no error. detail is then null; otherwise it holds the error's toString.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * The outcome of one run of a job group, for its execution report.
 */
public class FireSchedulerGroupResultMsg extends NeedReplyMessage implements SchedulerJobGroupMessage {
    private String schedulerJobGroupUuid;
    private String schedulerTriggerUuid;
    private boolean success;
    private String detail;

    public String getSchedulerJobGroupUuid() {
        return schedulerJobGroupUuid;
    }

    public void setSchedulerJobGroupUuid(String schedulerJobGroupUuid) {
        this.schedulerJobGroupUuid = schedulerJobGroupUuid;
    }

    public String getSchedulerTriggerUuid() {
        return schedulerTriggerUuid;
    }

    public void setSchedulerTriggerUuid(String schedulerTriggerUuid) {
        this.schedulerTriggerUuid = schedulerTriggerUuid;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}

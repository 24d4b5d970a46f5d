/*
 * Internal request that creates a trigger row. handle_aroundBody4 stores these values and replies
 * with the new inventory, and timeTrigger later reads them to drive the timer.
 */
package org.fenlario.scheduler;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Creates a trigger; startTime in seconds since the epoch, null for now.
 */
public class CreateSchedulerTriggerMsg extends NeedReplyMessage {
    private String name;
    private String description;
    private String schedulerType;
    /**
     * Seconds between fires; timeTrigger multiplies this by 1000, and null makes the trigger fire
     * once.
     */
    private Integer schedulerInterval;
    /**
     * Null means no limit; 0 stops the timer at its first fire without running anything.
     */
    private Integer repeatCount;
    private Long startTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSchedulerType() {
        return schedulerType;
    }

    public void setSchedulerType(String schedulerType) {
        this.schedulerType = schedulerType;
    }

    public Integer getSchedulerInterval() {
        return schedulerInterval;
    }

    public void setSchedulerInterval(Integer schedulerInterval) {
        this.schedulerInterval = schedulerInterval;
    }

    public Integer getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(Integer repeatCount) {
        this.repeatCount = repeatCount;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
}

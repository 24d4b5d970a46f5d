package org.fenlario.scheduler;

/**
 * One run of a scheduler job fired by a trigger (the job group, when it runs as part of one).
 */
public class SchedulerTask {
    public String jobUuid;
    public String jobGroupUuid;
    public String triggerUuid;
    public SchedulerJob job;
}

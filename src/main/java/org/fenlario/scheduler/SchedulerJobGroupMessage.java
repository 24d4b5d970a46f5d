/*
 * Marks messages that target a job group by exposing the group's uuid.
 */
package org.fenlario.scheduler;

public interface SchedulerJobGroupMessage {

    String getSchedulerJobGroupUuid();

}

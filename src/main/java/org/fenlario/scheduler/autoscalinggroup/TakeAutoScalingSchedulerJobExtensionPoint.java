/*
 * Hook through which auto scaling code runs a scheduled job, builds its request message and
 * decides whether a resource may change state.
 */
package org.fenlario.scheduler.autoscalinggroup;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.Message;

public interface TakeAutoScalingSchedulerJobExtensionPoint {
    /**
     * The result comes back as a Long through the completion, not as a return value.
     */
    void takeAutoScalingSchedulerJob(String resUuid, String triggerUuid, ReturnValueCompletion<Long> completion);

    Message buildRequest(String resourceUuid, String schedulerJobUuid);

    /**
     * Returns an ErrorCode to report a refusal.
     */
    ErrorCode allowStateChange(String ResourceUuid);
}

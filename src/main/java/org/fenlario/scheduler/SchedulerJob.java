package org.fenlario.scheduler;

import org.fenlario.header.core.Completion;
import org.fenlario.header.scheduler.SchedulerJobDesc;

/**
 * A scheduler job of one type, made by its factory; run each time a trigger of the job fires.
 */
public abstract class SchedulerJob extends SchedulerJobDesc {
    public abstract void run(Completion completion);

    /**
     * Jobs on one target resource are created one at a time.
     */
    public String getQueueName() {
        return String.format("scheduler-job-of-%s", targetResourceUuid);
    }
}

/*
 * Contract for the scheduler component. It runs a task, pauses and resumes jobs by uuid, and
 * removes or lists the jobs tied to a resource. It also reports which job types a resource type
 * supports.
 */
package org.fenlario.scheduler;

import java.util.List;

import org.fenlario.header.Component;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

public interface SchedulerFacade extends Component {
    /**
     * Reports failure through the returned ErrorCode, so callers must check the result.
     */
    ErrorCode runScheduler(SchedulerTask task);

    void pauseSchedulerJob(String schedulerJobUuid);

    void resumeSchedulerJob(String schedulerJobUuid);

    /**
     * Asynchronous: the outcome arrives through the completion, not through a return value.
     */
    void deleteSchedulerJobByResourceUuid(String resourceUuid, Completion completion);

    List<String> getJobUuids(String resourceUuid);

    void handleJobUpdated(List<String> expectUuids, List<String> jobUuids, boolean newAddJob);

    List<String> getResourceSchedulerJobTypes(String resourceType);
}

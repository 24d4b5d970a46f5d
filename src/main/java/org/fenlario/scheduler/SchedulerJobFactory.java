/*
 * Plug-in contract that creates jobs of one type from a create message and names the job type and
 * class it handles.
 */
package org.fenlario.scheduler;

import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.scheduler.CreateSchedulerJobDescMsg;

public interface SchedulerJobFactory {

    SchedulerJob createSchedulerJob(CreateSchedulerJobDescMsg msg);

    String getJobType();

    String getJobClassName();

    /**
     * By default it returns null, meaning no error; implementations override it to reject bad
     * input with an ErrorCode.
     */
    default ErrorCode validateMsg(CreateSchedulerJobDescMsg msg) {
        return null;
    }

}

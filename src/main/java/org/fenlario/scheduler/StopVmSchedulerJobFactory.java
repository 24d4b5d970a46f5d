/*
 * Describes the stopVm job type: it names the job class, builds a new stop-VM job for a create
 * request, and rejects requests whose target uuid is not an existing VM.
 */
package org.fenlario.scheduler;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.scheduler.CreateSchedulerJobDescMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;

public class StopVmSchedulerJobFactory implements SchedulerJobFactory {
    @Override
    public SchedulerJob createSchedulerJob(CreateSchedulerJobDescMsg msg) {
        return new StopVmSchedulerJob();
    }

    @Override
    public String getJobType() {
        return "stopVm";
    }

    @Override
    public String getJobClassName() {
        return StopVmSchedulerJob.class.getName();
    }

    @Override
    public ErrorCode validateMsg(CreateSchedulerJobDescMsg msg) {
        // Returns null when a VM row with the target uuid exists, and an argument error otherwise;
        // a uuid that belongs to a resource of another type fails too.
        return Q.New(VmInstanceVO.class).eq(ResourceVO_.uuid, msg.getTargetResourceUuid()).isExists() ? null
                : Platform.argerr("the target resource[uuid:%s] of a stopVm job is not a VM", msg.getTargetResourceUuid());
    }
}

/*
 * Chain task that schedules a job group onto a set of triggers on this node and replies to the
 * ScheduleJobGroupMsg. run sets thread context, then AsyncBackupAspect around-advice proceeds via
 * AjcClosure3 into executeWithLogSafe, whose LogSafeAspect advice proceeds via AjcClosure1 into
 * executeBody. The sync signature comes from the facade's getThreadSyncName for the message, and
 * the facade also does the scheduling and owns the bus.
 */
package org.fenlario.scheduler;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;

class SchedulerFacadeImpl$10 extends ChainTask {
    final SchedulerFacadeImpl scheduler;


    /**
     * Supplies the group UUID, trigger UUIDs and trigger-now id to executeBody and the name parts
     * to getName.
     */
    private final ScheduleJobGroupMsg msg;

    SchedulerFacadeImpl$10(SchedulerFacadeImpl scheduler, AsyncBackup backup, AsyncBackup[] backups, ScheduleJobGroupMsg msg) {
        this.scheduler = scheduler;
        this.msg = msg;
        super(backup, backups);
        // woven after-construction advice
        try {
            // PassMaskWordsAspect after-advice is in the finally block so it runs even if the
            // HasThreadContextAspect advice throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * Thread context is set before the backup and log-safe layers wrap the body.
     */
    public void run(SyncTaskChain chain) {
        // woven before-advice setting the thread context
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);

        // woven around-advice; proceeds into the LogSafe wrapper
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new SchedulerFacadeImpl$10$AjcClosure3(new Object[]{
                this, chain
        }));
    }

    @Override
    public String getSyncSignature() {
        // Delegates to the facade so the chain key is derived from the message, not from this
        // task.
        return scheduler.getThreadSyncName(msg);
    }

    @Override
    public String getName() {

        // For group "g1" the name is "schedule-job-group-g1-to-triggers-" followed by the toString
        // of the trigger UUID collection.
        return String.format("schedule-job-group-%s-to-triggers-%s", msg.getSchedulerJobGroupUuid(), msg.getSchedulerTriggerUuids().toString());
    }

    // original body of run()
    final static void executeBody(org.fenlario.scheduler.SchedulerFacadeImpl$10 task,
            SyncTaskChain chain) {
        // A fresh reply is used and no error is ever set on it here, so it is sent once
        // doScheduleJobGroupLocally returns.
        ScheduleJobReply reply = new ScheduleJobReply();
        task.scheduler.doScheduleJobGroupLocally(task.msg.getSchedulerJobGroupUuid(), task.msg.getSchedulerTriggerUuids(), task.msg.getTriggerNowId());
        task.scheduler.bus.reply(task.msg, reply);
        // The chain advances only after the reply is sent.
        chain.next();
    }

    // wraps the body in the LogSafeAspect around-advice
    final static void executeWithLogSafe(org.fenlario.scheduler.SchedulerFacadeImpl$10 task,
                                         SyncTaskChain chain) {
        // The closure holds {task, chain} for the LogSafe advice to proceed into executeBody.
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new SchedulerFacadeImpl$10$AjcClosure1(new Object[]{
                task, chain
        }));
    }
}

/*
 * Chain task that removes a job group from the given triggers on this node and then replies to the
 * UnscheduleJobGroupMsg. run applies the thread-context before-advice, then AsyncBackupAspect
 * around-advice proceeds via AjcClosure3 into executeWithLogSafe, whose LogSafeAspect advice
 * proceeds via AjcClosure1 into executeBody. The facade gives the sync signature, performs the
 * group unscheduling and owns the bus.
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

class SchedulerFacadeImpl$12 extends ChainTask {
    final SchedulerFacadeImpl scheduler;


    /**
     * Source of the group UUID and trigger UUIDs for executeBody and getName.
     */
    private final UnscheduleJobGroupMsg msg;

    SchedulerFacadeImpl$12(SchedulerFacadeImpl scheduler, AsyncBackup backup, AsyncBackup[] backups, UnscheduleJobGroupMsg msg) {
        this.scheduler = scheduler;
        this.msg = msg;
        super(backup, backups);
        // woven after-construction advice
        try {
            // PassMaskWordsAspect is called in finally, so it runs even if this advice throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * Context is set first, then the backup around-advice wraps the log-safe layer and body.
     */
    public void run(SyncTaskChain chain) {
        // woven before-advice setting the thread context
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);

        // woven around-advice; proceeds into the LogSafe wrapper
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new SchedulerFacadeImpl$12$AjcClosure3(new Object[]{
                this, chain
        }));
    }

    @Override
    public String getSyncSignature() {
        // Delegates to the facade, which derives the chain key from the message.
        return scheduler.getThreadSyncName(msg);
    }

    @Override
    public String getName() {

        // For group "g1" the name is "unschedule-job-group-g1-from-trigger-" followed by the
        // trigger UUIDs as formatted by %s.
        return String.format("unschedule-job-group-%s-from-trigger-%s", msg.getSchedulerJobGroupUuid(), msg.getSchedulerTriggerUuids());
    }

    // original body of run()
    final static void executeBody(org.fenlario.scheduler.SchedulerFacadeImpl$12 task,
            SyncTaskChain chain) {
        // The group reply uses UnscheduleJobReply, the same type as the single-job path, with no
        // error set.
        UnscheduleJobReply reply = new UnscheduleJobReply();
        task.scheduler.doUnscheduleJobGroupLocally(task.msg.getSchedulerJobGroupUuid(), task.msg.getSchedulerTriggerUuids());
        task.scheduler.bus.reply(task.msg, reply);
        // The chain advances only once the reply has been sent.
        chain.next();
    }

    // wraps the body in the LogSafeAspect around-advice
    final static void executeWithLogSafe(org.fenlario.scheduler.SchedulerFacadeImpl$12 task,
                                         SyncTaskChain chain) {
        // The closure passes the same task and chain on to executeBody through the LogSafe advice.
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new SchedulerFacadeImpl$12$AjcClosure1(new Object[]{
                task, chain
        }));
    }
}

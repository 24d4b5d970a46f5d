/*
 * Chain task that starts this node's timers for a ScheduleJobMsg and then replies to it.
 * getSyncSignature takes the name from getThreadSyncName, which gives the same string for an
 * UnscheduleJobMsg of the same job, so the two queue behind each other. run_aroundBody0 does the
 * work, and getName labels the task with the job and trigger uuids.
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

/**
 * Chain task that schedules one job onto the given triggers on this node, serialized by the
 * job's sync name.
 */
class SchedulerFacadeImpl$13 extends ChainTask {
    final SchedulerFacadeImpl scheduler;
    private final ScheduleJobMsg msg;

    SchedulerFacadeImpl$13(SchedulerFacadeImpl scheduler, AsyncBackup backup, AsyncBackup[] backups, ScheduleJobMsg msg) {
        this.scheduler = scheduler;
        this.msg = msg;
        super(backup, backups);
        try {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new SchedulerFacadeImpl$13$AjcClosure3(new Object[]{
                this, chain
        }));
    }

    @Override
    public String getSyncSignature() {
        return scheduler.getThreadSyncName(msg);
    }

    @Override
    public String getName() {
        // Job j1 with triggers [t1, t2] gives schedule-job-j1-to-triggers-[t1, t2], since the list
        // is formatted by its toString.
        return String.format("schedule-job-%s-to-triggers-%s", msg.getSchedulerJobUuid(), msg.getSchedulerTriggerUuids());
    }

    final static void run_aroundBody0(SchedulerFacadeImpl$13 task, SyncTaskChain chain) {
        // Timers come first and the reply second, so the callSelf waiting in scheduleJob returns
        // only once the timers exist.
        task.scheduler.doScheduleJobLocally(task.msg.getSchedulerJobUuid(), task.msg.getSchedulerTriggerUuids(), task.msg.getTriggerNowId());
        task.scheduler.bus.reply(task.msg, new ScheduleJobReply());
        // chain.next comes last, so the next task with the same signature starts only after this
        // one has replied.
        chain.next();
    }

    final static void run_aroundBody2(SchedulerFacadeImpl$13 task, SyncTaskChain chain) {
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new SchedulerFacadeImpl$13$AjcClosure1(new Object[]{
                task, chain
        }));
    }
}

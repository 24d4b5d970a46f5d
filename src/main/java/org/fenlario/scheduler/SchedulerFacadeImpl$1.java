/*
 * Chain task that answers a CreateSchedulerJobMsg by checking the DisasterRecovery add-on quota,
 * persisting the job when allowed, and replying on the bus. Calling run applies the thread-context
 * before-advice, then AsyncBackupAspect around-advice proceeds via AjcClosure3 into
 * executeWithLogSafe, whose LogSafeAspect advice proceeds via AjcClosure1 into executeBody. The
 * task shares the facade's quota checker, persistence method and bus through the scheduler field.
 * The queue name of the job is the sync signature.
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
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.scheduler.SchedulerJobInventory;
import org.fenlario.license.AddOnModuleType;

class SchedulerFacadeImpl$1 extends ChainTask {
    /**
     * Owning facade; executeBody reaches licenseQuotaChecker, doPersistSchedulerJob and bus
     * through it.
     */
    final SchedulerFacadeImpl scheduler;


    private final CreateSchedulerJobMsg msg;
    private final CreateSchedulerJobReply reply;
    /**
     * Job to persist; its queue name also drives getSyncSignature and getName.
     */
    private final SchedulerJob job;

    SchedulerFacadeImpl$1(SchedulerFacadeImpl scheduler, AsyncBackup backup, AsyncBackup[] backups, CreateSchedulerJobMsg msg, CreateSchedulerJobReply reply, SchedulerJob job) {
        this.scheduler = scheduler;
        this.msg = msg;
        this.reply = reply;
        this.job = job;
        super(backup, backups);
        // woven after-construction advice
        try {
            // HasThreadContextAspect after-advice runs first; PassMaskWordsAspect sits in finally
            // so it still runs if this call throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    /**
     * Advice order is fixed: thread context is set before the AsyncBackup around-advice, which in
     * turn wraps the LogSafe layer and finally the body.
     */
    public void run(SyncTaskChain chain) {
        // woven before-advice setting the thread context
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);

        // woven around-advice; proceeds into the LogSafe wrapper
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this, new SchedulerFacadeImpl$1$AjcClosure3(new Object[]{
                this, chain
        }));
    }

    @Override
    public String getSyncSignature() {
        // Tasks whose jobs share a queue name share this signature, e.g. two jobs on queue "q1"
        // both return "q1".
        return job.getQueueName();
    }

    @Override
    public String getName() {
         // The name is the same string as the sync signature, the queue name.
         return getSyncSignature();
    }

    // original body of run()
    final static void executeBody(org.fenlario.scheduler.SchedulerFacadeImpl$1 task,
            SyncTaskChain chain) {
        // A null ErrorCode means the quota check passed; anything else is sent back as the reply
        // error.
        ErrorCode err = task.scheduler.licenseQuotaChecker.checkQuota(AddOnModuleType.DisasterRecovery.name, task.msg);
        if (err == null) {
            // The job is persisted against the message's target resource UUID and the resulting
            // inventory becomes the reply payload.
            SchedulerJobInventory jobInventory = task.scheduler.doPersistSchedulerJob(task.msg, task.msg.getTargetResourceUuid(), task.job);
            task.reply.setInventory(jobInventory);
        } else {
            task.reply.setError(err);
        }

        // The reply is sent on both branches before the chain advances, so the caller always gets
        // an answer once the body completes.
        task.scheduler.bus.reply(task.msg, task.reply);
        // Hands control back to the chain only after replying.
        chain.next();
    }

    // wraps the body in the LogSafeAspect around-advice
    final static void executeWithLogSafe(org.fenlario.scheduler.SchedulerFacadeImpl$1 task,
                                         SyncTaskChain chain) {
        // The closure carries {task, chain} so the LogSafe advice can proceed into executeBody
        // with the same pair.
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(task, new SchedulerFacadeImpl$1$AjcClosure1(new Object[]{
                task, chain
        }));
    }
}

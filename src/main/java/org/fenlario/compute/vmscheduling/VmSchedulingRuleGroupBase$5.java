/*
 * Runs a queued task that removes one VM from one scheduling rule group and replies to the detach
 * request. The constructor applies two after-advice hooks. run sets the thread context and passes
 * the task and chain through AsyncBackupAspect's around advice. run_aroundBody2 then wraps the
 * work in LogSafeAspect's around advice, and run_aroundBody0 does it. The owner's affinity
 * manager, bus and sync id are all reached through the owner field.
 */
package org.fenlario.compute.vmscheduling;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.vmscheduling.APIDetachVmFromVmSchedulingRuleGroupEvent;
import org.fenlario.header.vmscheduling.APIDetachVmFromVmSchedulingRuleGroupMsg;
import org.fenlario.header.vmscheduling.VmSchedulingRuleGroupRefVO;
import org.fenlario.header.vmscheduling.VmSchedulingRuleGroupRefVO_;

class VmSchedulingRuleGroupBase$5 extends ChainTask {
    
	/**
	 * Group this task works on; every step of the body goes through it.
	 */
	final  VmSchedulingRuleGroupBase owner;
	private final APIDetachVmFromVmSchedulingRuleGroupMsg msg;
	

VmSchedulingRuleGroupBase$5(VmSchedulingRuleGroupBase base, AsyncBackup backup, AsyncBackup[] backups,
        final APIDetachVmFromVmSchedulingRuleGroupMsg msg)
    {
        super(backup, backups);
        owner = base;
        this.msg = msg;
        try {
            // PassMaskWordsAspect's hook is in the finally block, so it still runs if the
            // thread-context hook throws.
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        } finally {
            PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
        }
    }

    public void run(final SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        // Slot 0 holds the task and slot 1 the chain, the order the closure reads them back in.
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = chain;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VmSchedulingRuleGroupBase$5$AjcClosure3(os));
    }

    public String getSyncSignature() {
        // The tasks in $6 and $7 also return the owner's sync id, so all three share one signature
        // per group.
        return owner.getSyncId();
    }

    public String getName() {
        return getSyncSignature();
    }
    
    // Actual body of run(), reached through the aspect closures.
    static final void run_aroundBody0(VmSchedulingRuleGroupBase$5 inst, SyncTaskChain chain)
    {
			APIDetachVmFromVmSchedulingRuleGroupEvent evt = new APIDetachVmFromVmSchedulingRuleGroupEvent(inst.msg.getId());

			// Affinity usage for the VM is removed before its reference row, and both happen
			// before the reply is published.
			inst.owner.agMgr.deleteAffinityGroupUsage(inst.msg.getVmUuid());
			
			// Matches on both VM uuid and group uuid, so the VM's links to other groups stay. The
			// event is published without checking how many rows were deleted.
			UpdateQuery.New(VmSchedulingRuleGroupRefVO.class).eq(VmSchedulingRuleGroupRefVO_.vmUuid, inst.msg.getVmUuid())
			.eq(VmSchedulingRuleGroupRefVO_.vmGroupUuid, inst.msg.getVmGroupUuid()).hardDelete();
			inst.owner.bus.publish(evt);
			
			// Called last, after the reply has gone out, to hand control to the chain.
			chain.next();
    }

    static final void run_aroundBody2(VmSchedulingRuleGroupBase$5 inst, SyncTaskChain chain)
    {
        // Packs the task and chain into a closure so that LogSafeAspect's around advice decides
        // when the body runs.
        VmSchedulingRuleGroupBase$5$AjcClosure1 closure = new VmSchedulingRuleGroupBase$5$AjcClosure1(new Object[] {
            inst, chain
        });
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(inst, closure);
    }
}

/*
 * Runs a queued task that attaches a VM to a scheduling rule group and replies through a
 * completion. run sets the thread context and passes through AsyncBackupAspect's around advice
 * into run_aroundBody2. That method adds LogSafeAspect's around advice over run_aroundBody0. The
 * body hands the work to the owner's attachVmToVmSchedulingRuleGroup and leaves publishing and
 * chain.next to the completion, so the chain waits until success or fail is called.
 */
package org.fenlario.compute.vmscheduling;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.PassMaskWordsAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.vmscheduling.APIAddVmToVmSchedulingRuleGroupEvent;
import org.fenlario.header.vmscheduling.APIAddVmToVmSchedulingRuleGroupMsg;

class VmSchedulingRuleGroupBase$6 extends ChainTask {
    
	 final  VmSchedulingRuleGroupBase owner;
	private final APIAddVmToVmSchedulingRuleGroupMsg msg;
	/**
	 * Reply event supplied by the caller; the completion publishes it, with an error on failure.
	 */
	private final APIAddVmToVmSchedulingRuleGroupEvent evt;
	 
VmSchedulingRuleGroupBase$6(VmSchedulingRuleGroupBase base, AsyncBackup backup, 
AsyncBackup backups[],APIAddVmToVmSchedulingRuleGroupMsg msg, APIAddVmToVmSchedulingRuleGroupEvent evt2)
{
   super(backup, backups);
   owner = base;
   this.msg = msg;
   evt = evt2;
   try {
       HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   } finally {
       // This sits in finally so the mask-words hook runs even if the thread-context hook throws.
       PassMaskWordsAspect.aspectOf().ajc$after$org_fenlario_header_PassMaskWordsAspect$1$a7cdb9ae(this);
   }
}

    public void run(SyncTaskChain chain) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$11$69ec0bb3(this);
        Object[] os = new Object[2];
        os[0] = this;
        os[1] = chain;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$12$6ac14efd(this,
                new VmSchedulingRuleGroupBase$6$AjcClosure3(os));
    }

    public String getSyncSignature() {
        return owner.getSyncId();
    }

    public String getName() {
        return getSyncSignature();
    }
    
    // Actual body of run(), reached through the aspect closures.
    static final void run_aroundBody0(VmSchedulingRuleGroupBase$6 inst, SyncTaskChain chain)
    {
    	 // The chain fills both the backup argument and the chain argument of the completion, with
    	 // an empty backup array.
    	 VmSchedulingRuleGroupBase$6$1 completion = new VmSchedulingRuleGroupBase$6$1(inst,chain,new AsyncBackup[0], inst.evt, chain);
        // chain.next is not called here; the completion calls it on success or on failure.
        inst.owner.attachVmToVmSchedulingRuleGroup(inst.msg, completion);
    }
   
    static final void run_aroundBody2(VmSchedulingRuleGroupBase$6 inst, SyncTaskChain chain)
    {
        VmSchedulingRuleGroupBase$6$AjcClosure1 closure = new VmSchedulingRuleGroupBase$6$AjcClosure1(new Object[] {
            inst, chain
        });
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$1$bd747a33(inst, closure);
    }
}

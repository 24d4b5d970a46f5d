/*
 * Receives the outcome of attaching a VM to a scheduling rule group and answers the request with
 * the event the task created. Both success and fail set the thread context, then pass through
 * AsyncBackupAspect's around advice and then CompletionSingleCallAspect's before their body runs.
 * Both bodies publish the same event and advance the chain; fail first sets the error on the
 * event. The chain therefore moves on only when one of these two methods is called.
 */
package org.fenlario.compute.vmscheduling;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vmscheduling.APIAddVmToVmSchedulingRuleGroupEvent;

class VmSchedulingRuleGroupBase$6$1 extends Completion
{
    
	/**
	 * Task that built this completion; the owner's bus is reached through it.
	 */
	final VmSchedulingRuleGroupBase$6 outer;
	/**
	 * Same event instance the task holds, so setError in fail changes the reply the task created.
	 */
	private final APIAddVmToVmSchedulingRuleGroupEvent evt;
	private final SyncTaskChain chain;

VmSchedulingRuleGroupBase$6$1(VmSchedulingRuleGroupBase$6 task, AsyncBackup backup, AsyncBackup backups[],
     APIAddVmToVmSchedulingRuleGroupEvent evt2, SyncTaskChain chain2)
{
    super(backup, backups);
    outer = task;
    evt = evt2;
    chain = chain2;
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
}

@Override
public void success()
{
	SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
	Object[] os = new Object[1];
	os[0] = this;
	AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this,
			new VmSchedulingRuleGroupBase$6$1$AjcClosure3(os));
}

@Override
public void fail(ErrorCode errorCode)
{
	SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
	// Slot 1 carries the error code; the closure for fail_aroundBody6 reads it back from there.
	Object[] os = new Object[2];
	os[0] = this;
	os[1] = errorCode;
	AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this,
			new VmSchedulingRuleGroupBase$6$1$AjcClosure7(os));
}


static final void success_aroundBody0(VmSchedulingRuleGroupBase$6$1 completion)
{
   // On success the event goes out with no error set.
   completion.outer.owner.bus.publish(completion.evt);
   completion.chain.next();
}


static final void success_aroundBody2(VmSchedulingRuleGroupBase$6$1 completion)
{
    VmSchedulingRuleGroupBase$6$1$AjcClosure1 closure = new VmSchedulingRuleGroupBase$6$1$AjcClosure1(new Object[] { completion
    });
    // The single-call layer sits between the backup layer and success_aroundBody0.
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, closure);
}

static final void fail_aroundBody4(VmSchedulingRuleGroupBase$6$1 completion, ErrorCode errorCode)
{
		// The error is set before publishing so that the reply carries it.
		completion.evt.setError(errorCode);
		completion.outer.owner.bus.publish(completion.evt);
		// The chain is advanced on failure too, so a failed attach does not hold up later tasks.
		completion.chain.next();
}

static final void fail_aroundBody6(VmSchedulingRuleGroupBase$6$1 completion, ErrorCode errorCode)
{
    VmSchedulingRuleGroupBase$6$1$AjcClosure5 closure = new VmSchedulingRuleGroupBase$6$1$AjcClosure5(new Object[] {
        completion, errorCode
    });
   CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, closure);
}

}

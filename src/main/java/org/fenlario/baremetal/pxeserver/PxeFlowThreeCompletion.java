/*
 * Reports the outcome of the PxeFlowThree step to its flow trigger through a fixed chain of aspect
 * advice. success and fail first run the SetThreadContextAspect before advice. Then they wrap a
 * closure in the AsyncBackupAspect around advice, and that closure calls successSingleCall or
 * failSingleCall. Those wrap a second closure in the CompletionSingleCallAspect around advice, and
 * it calls successNext or failNext. Only those final static steps call next or fail on the
 * trigger, so a report reaches the trigger only after passing both around advices.
 */
package org.fenlario.baremetal.pxeserver;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class PxeFlowThreeCompletion extends Completion { 
    final PxeFlowThree flow;
    private final FlowTrigger trigger;
    /**
     * PxeFlowThree gives its trigger both as the backup and as the trigger, so the superclass
     * keeps it as the async backup and gets an empty array of further backups.
     */
    PxeFlowThreeCompletion(PxeFlowThree flow, AsyncBackup backup, FlowTrigger trigger) {
		super(backup, new AsyncBackup[0]);
		this.flow = flow;
		this.trigger = trigger;
		// This runs last in the constructor, after flow and trigger are assigned, so the
		// HasThreadContextAspect after advice receives a complete object.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}
	// thread context and async backup advice wrap the single-call guard, which then moves the trigger on
	@Override
    public void success() {
        PxeFlowThreeCompletion self = PxeFlowThreeCompletion.this;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(self);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(self,
                new PxeFlowThreeCompletionSuccessSingleCallClosure(args));
    }

    @Override
    public void fail(ErrorCode err) {
        PxeFlowThreeCompletion self = PxeFlowThreeCompletion.this;
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(self);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The slot order matters: the fail closures cast index 0 of their run arguments to the
        // completion and read the error from index 1 of their captured state.
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(self,
                new PxeFlowThreeCompletionFailSingleCallClosure(args));
    }

    static final void successNext(PxeFlowThreeCompletion self) {
        self.trigger.next();
    }

 
    static final void successSingleCall(PxeFlowThreeCompletion self) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[1];
        args[0] = self;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self,
                new PxeFlowThreeCompletionSuccessNextClosure(args));
    }

    

    /**
     * Final fail step, which hands the error code unchanged to the trigger; it is reached only
     * through the single-call closure.
     */
    static final void failNext(PxeFlowThreeCompletion self, ErrorCode err) {
        self.trigger.fail(err);
    }


    /**
     * Repeats the two-slot layout from fail so the failNext closure finds the error again at index
     * 1 of its state.
     */
    static final void failSingleCall(PxeFlowThreeCompletion self, ErrorCode err) {
        CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
        Object[] args = new Object[2];
        args[0] = self;
        args[1] = err;
        aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self,
                new PxeFlowThreeCompletionFailNextClosure(args));
    }

 
  
}

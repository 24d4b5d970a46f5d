/*
 * Completion that relays the result of the "deletion.delete" cascade to a workflow FlowTrigger:
 * success leads to trigger.next() and fail to trigger.fail(errorCode). Both entry points run a
 * thread-context before-advice, then two nested around-advices, AsyncBackupAspect outside and
 * CompletionSingleCallAspect inside. Each hands control to the next static body through a closure,
 * so the trigger is reached only when both advices proceed.
 */
package org.fenlario.compute.bonding;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class HostNetworkBondingBase$8$1 extends Completion {
	final HostNetworkBondingBase$8 flow;
	HostNetworkBondingBase$8$1(HostNetworkBondingBase$8 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
		super(backup, backups);
		this.flow=flow;
		this.trigger=trigger;

		// Invoked after trigger and flow are assigned, so the advice receives an object whose
		// trigger field is already set.
		HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
	}

	private final FlowTrigger trigger;
	
   @Override
   public void success() {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);

		// Call chain: AsyncBackupAspect around Closure3, then success_aroundBody2, then
		// CompletionSingleCallAspect around Closure1, then success_aroundBody0, which calls
		// trigger.next().
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new HostNetworkBondingBase$8$1$AjcClosure3(new Object[]{ this }));
	}
	
     
     static final void success_aroundBody2(org.fenlario.compute.bonding.HostNetworkBondingBase$8$1 ajc$this) {
		 CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(ajc$this, new HostNetworkBondingBase$8$1$AjcClosure1(new Object[]{ ajc$this }));
 	}

    
static final void success_aroundBody0(HostNetworkBondingBase$8$1 ajc$this) {
		ajc$this.trigger.next();
	}



   @Override
   public void fail(final ErrorCode errorCode) {
		SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
		// The error code rides in the closure state at index 1 beside this; Closure7 and then
		// Closure5 read it back from that index.
		AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new HostNetworkBondingBase$8$1$AjcClosure7(new Object[]{ this, errorCode }));
	}

   
    
     static final void fail_aroundBody6(org.fenlario.compute.bonding.HostNetworkBondingBase$8$1 ajc$this, final org.fenlario.header.errorcode.ErrorCode errorCode) {
		 CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(ajc$this, new HostNetworkBondingBase$8$1$AjcClosure5(new Object[]{ ajc$this, errorCode }));
	 }


static final void fail_aroundBody4(HostNetworkBondingBase$8$1 ajc$this, final ErrorCode errorCode) {
		ajc$this.trigger.fail(errorCode);
	}
}

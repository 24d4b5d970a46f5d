/*
 * Completion that relays the capacity-report outcome to the connecting flow's FlowTrigger. success
 * calls trigger.next, and fail calls trigger.fail with the same ErrorCode. Each public method sets
 * the thread context, then nests two layers of advice. AsyncBackupAspect wraps a closure that
 * calls the *_aroundBody2 or *_aroundBody6 helper, and that helper wraps the final trigger call in
 * CompletionSingleCallAspect advice.
 */
package org.fenlario.vmware;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class ESXHostCapacityExtension$2$1 extends Completion {
   final ESXHostCapacityExtension$2 outer;
   private final FlowTrigger trigger;

   /**
    * In the one shown caller, ESXHostCapacityExtension$2.run, the backup handed to super and the
    * trigger stored here are the same FlowTrigger object.
    */
   ESXHostCapacityExtension$2$1(ESXHostCapacityExtension$2 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
      super(backup, backups);
      this.outer = flow;
      this.trigger = trigger;
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   @Override
   public void success() {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] state = new Object[]{this};
      // Call order on success: AsyncBackupAspect advice, then AjcClosure3, then
      // success_aroundBody2, then CompletionSingleCallAspect advice, then AjcClosure1, then
      // success_aroundBody0, which calls trigger.next.
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ESXHostCapacityExtension$2$1$AjcClosure3(state));
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      Object[] state = new Object[]{this, errorCode};
      // The ErrorCode travels in state[1] so that AjcClosure7, and after it AjcClosure5, can hand
      // it down to fail_aroundBody4.
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ESXHostCapacityExtension$2$1$AjcClosure7(state));
   }

   static final void success_aroundBody0(ESXHostCapacityExtension$2$1 completion) {
      completion.trigger.next();
   }

   static final void success_aroundBody2(ESXHostCapacityExtension$2$1 completion) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] state = new Object[]{completion};
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion,
            new ESXHostCapacityExtension$2$1$AjcClosure1(state));
   }

   static final void fail_aroundBody4(ESXHostCapacityExtension$2$1 completion, ErrorCode errorCode) {
      completion.trigger.fail(errorCode);
   }

   /**
    * The completion and ErrorCode are captured again here because this inner advice gets its own
    * closure, separate from the outer AsyncBackupAspect one.
    */
   static final void fail_aroundBody6(ESXHostCapacityExtension$2$1 completion, ErrorCode errorCode) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] state = new Object[]{completion, errorCode};
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion,
            new ESXHostCapacityExtension$2$1$AjcClosure5(state));
   }
}

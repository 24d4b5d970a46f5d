/*
 * Completion that relays a result to a workflow FlowTrigger: success() leads to trigger.next() and
 * fail(errorCode) leads to trigger.fail(errorCode). Each public entry runs in layers. A
 * SetThreadContextAspect before-advice runs first, then AsyncBackupAspect around-advice, whose
 * closure calls the aroundBody2 or aroundBody6 method. That method wraps the call in
 * CompletionSingleCallAspect around-advice, whose closure calls aroundBody0 or aroundBody4, the
 * only methods here that touch the trigger. The trigger is reached when both around advices
 * proceed.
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

class VMwareHelper$2$1 extends Completion {

   final VMwareHelper$2 flow;
   /**
    * Set once in the constructor and used by the innermost bodies of both success and fail.
    */
   private final FlowTrigger trigger;


   /**
    * backup and backups go to the Completion superclass, while flow and trigger are kept in this
    * class's own fields.
    */
   VMwareHelper$2$1(VMwareHelper$2 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
      super(backup, backups);
      this.flow = flow;
      this.trigger = trigger;
      // Runs HasThreadContextAspect's after-advice only after both fields are assigned.
      HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
   }

   /**
    * Innermost success body, reached through AjcClosure1, which moves the workflow to its next
    * step.
    */
   static final void success_aroundBody0(VMwareHelper$2$1 completion) {
      completion.trigger.next();
   }

   @Override
   public void success() {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // This array becomes the closure's stored state, with the completion in slot 0.
      Object[] args = new Object[]{this};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new VMwareHelper$2$1$AjcClosure3(args));
   }

   /**
    * Middle layer that puts CompletionSingleCallAspect's around advice between AsyncBackupAspect
    * and the trigger call.
    */
   static final void success_aroundBody2(VMwareHelper$2$1 completion) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] args = new Object[]{completion};
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new VMwareHelper$2$1$AjcClosure1(args));
   }

   /**
    * Innermost fail body, reached through AjcClosure5, which passes the error code on to the
    * trigger unchanged.
    */
   static final void fail_aroundBody4(VMwareHelper$2$1 completion, ErrorCode errorCode) {
      completion.trigger.fail(errorCode);
   }

   @Override
   public void fail(ErrorCode errorCode) {
      SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
      AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
      // errorCode must stay at index 1, because both fail closures read it from state[1] rather
      // than from proceed arguments.
      Object[] args = new Object[]{this, errorCode};
      aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new VMwareHelper$2$1$AjcClosure7(args));
   }

   /**
    * Middle fail layer, mirroring success_aroundBody2 but carrying the error code along.
    */
   static final void fail_aroundBody6(VMwareHelper$2$1 completion, ErrorCode errorCode) {
      CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
      Object[] args = new Object[]{completion, errorCode};
      aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new VMwareHelper$2$1$AjcClosure5(args));
   }
}

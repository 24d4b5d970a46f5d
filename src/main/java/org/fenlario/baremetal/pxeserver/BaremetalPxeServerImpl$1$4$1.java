package org.fenlario.baremetal.pxeserver;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Completion for the $1$4 flow step. Success moves the flow on, and failure fails the flow with
 * the same error.
 */
class BaremetalPxeServerImpl$1$4$1 extends Completion {
  final BaremetalPxeServerImpl$1$4 flow;
  private final FlowTrigger trigger;

  BaremetalPxeServerImpl$1$4$1(BaremetalPxeServerImpl$1$4 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
    // The trigger is passed as the backup, so it is also handed to the backup aspect that wraps
    // both callbacks.
    super(backup, backups);
    this.flow = flow;
    this.trigger = trigger;
    // Runs after the fields are set, so the thread-context aspect sees a fully built instance.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  @Override
  public void success() {
    // The thread context is restored before anything else, so the wrapped handling runs in the
    // caller's context.
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = this;
    // PxeFlowFourCompletionSuccessSingleCallClosure leads to success_aroundBody2, which adds the single-call guard before
    // trigger.next().
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new PxeFlowFourCompletionSuccessSingleCallClosure(args));
  }

  @Override
  public void fail(ErrorCode err) {
    ErrorCode code = err;
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    // Slot 0 holds this and slot 1 holds the error. AjcClosure7 reads the error back from slot 1.
    Object[] args = new Object[2];
    args[0] = this;
    args[1] = code;
    // AjcClosure7 leads to fail_aroundBody6, then through the single-call guard to
    // fail_aroundBody4.
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BaremetalPxeServerImpl$1$4$1$AjcClosure7(args));
  }

  // the actual success handling, reached through the single-call guard
  static final void success_aroundBody0(BaremetalPxeServerImpl$1$4$1 self) {
    // Moves the flow on to its next step. This is reached only from PxeFlowFourCompletionSuccessNextClosure.
    self.trigger.next();
  }

  /**
   * Second layer of the success path. The backup aspect calls this, and it then enters the
   * single-call aspect.
   */
  static final void success_aroundBody2(BaremetalPxeServerImpl$1$4$1 self) {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = self;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new PxeFlowFourCompletionSuccessNextClosure(args));
  }

  // the actual failure handling, reached through the single-call guard
  static final void fail_aroundBody4(BaremetalPxeServerImpl$1$4$1 self, ErrorCode err) {
    self.trigger.fail(err);
  }

  /**
   * Second layer of the failure path. The error is carried in slot 1 so that PxeFlowFourCompletionFailNextClosure can pass
   * it to trigger.fail.
   */
  static final void fail_aroundBody6(BaremetalPxeServerImpl$1$4$1 self, ErrorCode code) {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = self;
    args[1] = code;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new PxeFlowFourCompletionFailNextClosure(args));
  }
}

/*
 * Completion that BaremetalPxeServerImpl$1$6 passes to access$5, mapping success to trigger.next()
 * and failure to trigger.fail(err). Neither public method touches the trigger directly. Each
 * builds an argument array and hands an outer closure to AsyncBackupAspect's around advice, and
 * that closure's static body hands an inner closure to CompletionSingleCallAspect, which finally
 * calls the trigger. Thread-context advice runs after construction and before each entry point.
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

class BaremetalPxeServerImpl$1$6$1 extends Completion {
  final BaremetalPxeServerImpl$1$6 flow;
  private final FlowTrigger trigger;

  BaremetalPxeServerImpl$1$6$1(BaremetalPxeServerImpl$1$6 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
    super(backup, backups);
    this.flow = flow;
    this.trigger = trigger;
    // Applied only after flow and trigger are assigned.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  @Override
  public void success() {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = this;
    // AjcClosure3 calls success_aroundBody2, which wraps AjcClosure1 in the single-call advice;
    // AjcClosure1 then reaches success_aroundBody0.
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BaremetalPxeServerImpl$1$6$1$AjcClosure3(args));
  }

  @Override
  public void fail(ErrorCode err) {
    ErrorCode code = err;
    // Thread-context advice is applied before the backup advice wraps the call.
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    // The error rides in slot 1; AjcClosure7 reads it there, and fail_aroundBody6 builds the same
    // two-slot layout for AjcClosure5.
    args[1] = code;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BaremetalPxeServerImpl$1$6$1$AjcClosure7(args));
  }

  // the actual success handling, reached through the single-call guard
  static final void success_aroundBody0(BaremetalPxeServerImpl$1$6$1 self) {
    self.trigger.next();
  }

  static final void success_aroundBody2(BaremetalPxeServerImpl$1$6$1 self) {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = self;
    // trigger.next() runs only if this advice proceeds into AjcClosure1.
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new BaremetalPxeServerImpl$1$6$1$AjcClosure1(args));
  }

  // the actual failure handling, reached through the single-call guard
  static final void fail_aroundBody4(BaremetalPxeServerImpl$1$6$1 self, ErrorCode err) {
    self.trigger.fail(err);
  }

  static final void fail_aroundBody6(BaremetalPxeServerImpl$1$6$1 self, ErrorCode code) {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = self;
    args[1] = code;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new BaremetalPxeServerImpl$1$6$1$AjcClosure5(args));
  }
}

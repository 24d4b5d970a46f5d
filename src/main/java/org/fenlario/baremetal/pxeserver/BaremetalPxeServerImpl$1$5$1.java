/*
 * Completion handed to the step in BaremetalPxeServerImpl$1$5 that turns success into
 * trigger.next() and failure into trigger.fail(err). Each call passes through two nested around
 * advices. AsyncBackupAspect wraps a closure that leads to a static aroundBody method, which wraps
 * a second closure in CompletionSingleCallAspect, and only that inner body reaches the trigger.
 * Thread-context advice runs at construction and before each entry point.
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

class BaremetalPxeServerImpl$1$5$1 extends Completion {
  final BaremetalPxeServerImpl$1$5 flow;
  private final FlowTrigger trigger;

  BaremetalPxeServerImpl$1$5$1(BaremetalPxeServerImpl$1$5 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger) {
    super(backup, backups);
    this.flow = flow;
    this.trigger = trigger;
    // Runs after both fields are set, so the advice sees a fully built completion.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }

  @Override
  public void success() {
    // Thread-context advice is applied before the backup advice is entered.
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = this;
    // Leads through AjcClosure3, success_aroundBody2, the single-call advice and AjcClosure1 to
    // success_aroundBody0.
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new BaremetalPxeServerImpl$1$5$1$AjcClosure3(args));
  }

  @Override
  public void fail(ErrorCode err) {
    ErrorCode code = err;
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = this;
    // Slot 1 carries the error; AjcClosure7 reads it from this array, and fail_aroundBody6
    // rebuilds the same layout for AjcClosure5.
    args[1] = code;
    aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new BaremetalPxeServerImpl$1$5$1$AjcClosure7(args));
  }

  // the actual success handling, reached through the single-call guard
  static final void success_aroundBody0(BaremetalPxeServerImpl$1$5$1 self) {
    self.trigger.next();
  }

  static final void success_aroundBody2(BaremetalPxeServerImpl$1$5$1 self) {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[1];
    args[0] = self;
    // Reaching trigger.next() depends on this advice proceeding into AjcClosure1.
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new BaremetalPxeServerImpl$1$5$1$AjcClosure1(args));
  }

  // the actual failure handling, reached through the single-call guard
  static final void fail_aroundBody4(BaremetalPxeServerImpl$1$5$1 self, ErrorCode err) {
    self.trigger.fail(err);
  }

  static final void fail_aroundBody6(BaremetalPxeServerImpl$1$5$1 self, ErrorCode code) {
    CompletionSingleCallAspect aspect = CompletionSingleCallAspect.aspectOf();
    Object[] args = new Object[2];
    args[0] = self;
    args[1] = code;
    aspect.ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new BaremetalPxeServerImpl$1$5$1$AjcClosure5(args));
  }
}

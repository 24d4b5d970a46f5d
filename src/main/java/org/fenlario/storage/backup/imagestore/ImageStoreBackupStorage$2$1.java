/*
 * A Completion that reports the outcome of the storage call started by ImageStoreBackupStorage$2
 * back to the workflow: success advances the FlowTrigger and failure fails it with the same
 * ErrorCode. Each public callback first runs the SetThreadContextAspect before-advice. It then
 * hands a closure to AsyncBackupAspect's around-advice, which reaches the matching aroundBody2 or
 * aroundBody6 method. That method wraps the real body in CompletionSingleCallAspect's
 * around-advice through a second closure.
 */
package org.fenlario.storage.backup.imagestore;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class ImageStoreBackupStorage$2$1
  extends Completion
{
  /**
   * Enclosing flow step; kept but not read by the bodies here.
   */
  final ImageStoreBackupStorage$2 flow;
  /**
   * The only state the bodies act on: every outcome is forwarded to this trigger.
   */
  private final FlowTrigger trigger;
  
  ImageStoreBackupStorage$2$1(ImageStoreBackupStorage$2 flow, AsyncBackup backup, AsyncBackup[] backups, FlowTrigger trigger)
  {
    super(backup, backups);
    this.flow = flow;
    this.trigger = trigger;
    // Runs after all fields are set, so the aspect sees a fully built completion.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  public void success()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    // Closure3 holds only this, since success takes no arguments.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new ImageStoreBackupStorage$2$1$AjcClosure3(new Object[] { this }));
  }
  
  // body of success(), reached through the aspect closures
  static final void success_aroundBody0(ImageStoreBackupStorage$2$1 self)
  {
    self.trigger.next();
  }
  
  static final void success_aroundBody2(ImageStoreBackupStorage$2$1 self)
  {
    // Second layer of wrapping: the single-call aspect surrounds the real body.
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(self, new ImageStoreBackupStorage$2$1$AjcClosure1(new Object[] { self }));
  }
  
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    // The error code is captured as state[1], which AjcClosure7 reads back when the advice
    // proceeds.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new ImageStoreBackupStorage$2$1$AjcClosure7(new Object[] { this, errorCode }));
  }
  
  // body of fail(), reached through the aspect closures
  static final void fail_aroundBody4(ImageStoreBackupStorage$2$1 self, ErrorCode errorCode)
  {
    self.trigger.fail(errorCode);
  }
  
  static final void fail_aroundBody6(ImageStoreBackupStorage$2$1 self, ErrorCode errorCode)
  {
    // Mirrors success_aroundBody2 for the failure path, carrying the error code into the closure.
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(self, new ImageStoreBackupStorage$2$1$AjcClosure5(new Object[] { self, errorCode }));
  }
}

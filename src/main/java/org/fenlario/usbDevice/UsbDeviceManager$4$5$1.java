/*
 * Completion for a follow-up call that ends by failing a wrapped ReturnValueCompletion, whichever
 * way the call turns out. If the call itself fails, forwardFailure reports the call's own error
 * code rather than the one stored at construction. Both callbacks pass through
 * SetThreadContextAspect, then AsyncBackupAspect, then CompletionSingleCallAspect, in the same
 * order as the other completions. The forwarding step runs only if the around advice proceeds.
 */
package org.fenlario.usbDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

class UsbDeviceManager$4$5$1
  extends Completion
{
  final UsbDeviceManager$4$5 flow;
  /**
   * The caller's ReturnValueCompletion. This class only ever calls fail on it, never success.
   */
  private final ReturnValueCompletion completion;
  /**
   * The error held before this call was made; forwardFail reports it.
   */
  private final ErrorCode errCode;
  
  UsbDeviceManager$4$5$1(UsbDeviceManager$4$5 flow, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, ErrorCode errCode)
  {
    super(backup, backups);
    this.flow = flow;
    this.completion = completion;
    this.errCode = errCode;
    // Called after completion and errCode are assigned, so the advice sees them set.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new UsbDeviceManager$4$5$1$AjcClosure3(new Object[] { this }));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new UsbDeviceManager$4$5$1$AjcClosure7(new Object[] { this, errorCode }));
  }
  
  static final void successSingleCall(UsbDeviceManager$4$5$1 completion)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new UsbDeviceManager$4$5$1$AjcClosure1(new Object[] { completion }));
  }
  
  // even when the cleanup succeeds, the original error is reported
  static final void forwardFail(UsbDeviceManager$4$5$1 completion)
  {
    completion.completion.fail(completion.errCode);
  }
  
  static final void forwardFailure(UsbDeviceManager$4$5$1 completion, ErrorCode errorCode)
  {
    // The stored errCode is dropped here. For example, with E1 stored and E2 passed to the
    // callback, the wrapped completion receives E2 only.
    completion.completion.fail(errorCode);
  }
  
  static final void failSingleCall(UsbDeviceManager$4$5$1 completion, ErrorCode errorCode)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new UsbDeviceManager$4$5$1$AjcClosure5(new Object[] { completion, errorCode }));
  }
}

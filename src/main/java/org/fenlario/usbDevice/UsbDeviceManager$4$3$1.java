/*
 * Receives the port string reported once the redirect server has started, and either advances or
 * fails the flow step that created it. success and fail each first call SetThreadContextAspect,
 * then give AsyncBackupAspect's around advice a closure over this and the result. That closure
 * enters successSingleCall or failSingleCall, which wrap the last step in
 * CompletionSingleCallAspect's around advice. Only if both advices proceed does updatePortAndNext
 * or failTrigger run. On success the device uuid and port go to updateUsbPortTag before
 * trigger.next(). On failure the error code goes unchanged to trigger.fail.
 */
package org.fenlario.usbDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class UsbDeviceManager$4$3$1
  extends ReturnValueCompletion<String>
{
  /**
   * The creating flow step; this class reads it only to reach updateUsbPortTag through
   * outer.this$0.
   */
  final UsbDeviceManager$4$3 flow;
  private final UsbDeviceVO usb;
  private final FlowTrigger trigger;
  
  UsbDeviceManager$4$3$1(UsbDeviceManager$4$3 flow, AsyncBackup backup, AsyncBackup[] backups, UsbDeviceVO usb, FlowTrigger trigger)
  {
    super(backup, backups);
    this.flow = flow;
    this.usb = usb;
    this.trigger = trigger;
    // Runs last in the constructor, after flow, usb and trigger are assigned, so the advice
    // receives a fully set up completion.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success(String port)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$4$1c333b0d(this);
    // Whether successSingleCall runs at all is up to the around advice, since the body only
    // executes if the advice proceeds into the closure.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$3$993caa57(this, new UsbDeviceManager$4$3$1$AjcClosure3(new Object[] { this, port }));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$5$7ca6ec36(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$4$93d2d12c(this, new UsbDeviceManager$4$3$1$AjcClosure7(new Object[] { this, errorCode }));
  }
  
  static final void successSingleCall(UsbDeviceManager$4$3$1 completion, String port)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$3$788c73d1(completion, new UsbDeviceManager$4$3$1$AjcClosure1(new Object[] { completion, port }));
  }
  
  static final void updatePortAndNext(UsbDeviceManager$4$3$1 completion, String port)
  {
    // The port is stored before next() is called. If updateUsbPortTag throws, the flow is not
    // advanced.
    completion.flow.outer.this$0.updateUsbPortTag(completion.usb.getUuid(), port);
    completion.trigger.next();
  }
  
  static final void failTrigger(UsbDeviceManager$4$3$1 completion, ErrorCode errorCode)
  {
    completion.trigger.fail(errorCode);
  }
  
  static final void failSingleCall(UsbDeviceManager$4$3$1 completion, ErrorCode errorCode)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$4$67db9e5c(completion, new UsbDeviceManager$4$3$1$AjcClosure5(new Object[] { completion, errorCode }));
  }
}

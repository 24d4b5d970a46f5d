/*
 * Completion for the backend attach call. On success it copies the message's VM uuid and attach
 * type onto the USB device record, saves the record through dbf.update and advances the flow. On
 * failure it hands the error code to the flow trigger. Both callbacks first call
 * SetThreadContextAspect. They then pass through AsyncBackupAspect and CompletionSingleCallAspect
 * around advice by way of the numbered closure classes. So updateVmAndNext and failTrigger run
 * only if both advices proceed.
 */
package org.fenlario.usbDevice;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;

class UsbDeviceManager$4$4$1
  extends Completion
{
  final UsbDeviceManager$4$4 flow;
  private final UsbDeviceVO usb;
  /**
   * Supplies both the VM uuid and the attach type that updateVmAndNext writes onto usb.
   */
  private final APIAttachUsbDeviceToVmMsg msg;
  private final FlowTrigger trigger;
  
  UsbDeviceManager$4$4$1(UsbDeviceManager$4$4 flow, AsyncBackup backup, AsyncBackup[] backups, UsbDeviceVO usb, APIAttachUsbDeviceToVmMsg msg, FlowTrigger trigger)
  {
    super(backup, backups);
    this.flow = flow;
    this.usb = usb;
    this.msg = msg;
    this.trigger = trigger;
    // Called after every field is assigned, so the advice sees flow, usb, msg and trigger already
    // set.
    HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
  }
  
  @Override
  public void success()
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$2$dd2b97fc(this);
    // The closure carries only this, because the success path needs no result value.
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$1$cecd1872(this, new UsbDeviceManager$4$4$1$AjcClosure3(new Object[] { this }));
  }
  
  @Override
  public void fail(ErrorCode errorCode)
  {
    SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$3$2310c27(this);
    AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$2$22c2a4f1(this, new UsbDeviceManager$4$4$1$AjcClosure7(new Object[] { this, errorCode }));
  }
  
  static final void successSingleCall(UsbDeviceManager$4$4$1 completion)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$1$cecd1872(completion, new UsbDeviceManager$4$4$1$AjcClosure1(new Object[] { completion }));
  }
  
  static final void updateVmAndNext(UsbDeviceManager$4$4$1 completion)
  {
    // Both fields are set before the single update call, so that one call carries both values. For
    // example, a message with VM uuid v1 and type Redirect leaves the record with vmInstanceUuid
    // v1 and attachType Redirect.
    completion.usb.setVmInstanceUuid(completion.msg.getVmInstanceUuid());
    completion.usb.setAttachType(completion.msg.getAttachType());
    completion.flow.outer.this$0.dbf.update(completion.usb);
    // Reached only if dbf.update returns without throwing, so the flow is not advanced when saving
    // fails.
    completion.trigger.next();
  }
  
  static final void failTrigger(UsbDeviceManager$4$4$1 completion, ErrorCode errorCode)
  {
    completion.trigger.fail(errorCode);
  }
  
  static final void failSingleCall(UsbDeviceManager$4$4$1 completion, ErrorCode errorCode)
  {
    CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$2$4b6fbdf7(completion, new UsbDeviceManager$4$4$1$AjcClosure5(new Object[] { completion, errorCode }));
  }
}

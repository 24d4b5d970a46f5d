/*
 * AspectJ around-advice closure for UsbDeviceManager's handler of
 * APIGetUsbDeviceCandidatesForAttachingVmMsg; run casts the captured state to manager, message and
 * join point, calls the handler body, and returns null.
 */
package org.fenlario.usbDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$AjcClosure9 extends AroundClosure {
  public UsbDeviceManager$AjcClosure9(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    UsbDeviceManager.handle_aroundBody8((UsbDeviceManager)state[0], (APIGetUsbDeviceCandidatesForAttachingVmMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}

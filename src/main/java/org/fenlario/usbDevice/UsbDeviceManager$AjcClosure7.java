/*
 * AspectJ around-advice closure for the UsbDeviceManager detach call; run unpacks the captured
 * state array and calls the detach body, returning null because that body returns nothing.
 */
package org.fenlario.usbDevice;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class UsbDeviceManager$AjcClosure7 extends AroundClosure {
  public UsbDeviceManager$AjcClosure7(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    // The casts assume the state array holds the manager, device string, Completion and JoinPoint
    // in that order; any other order fails with ClassCastException.
    UsbDeviceManager.detachUsbDevice_aroundBody6((UsbDeviceManager)state[0], (String)state[1], (Completion)state[2], (JoinPoint)state[3]);
    return null;
  }
}

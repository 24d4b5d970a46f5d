/*
 * Around-advice closure for the USB reserve callback; run takes the callback from the array passed
 * to run and the reply from captured state slot 1, then calls run_aroundBody0.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class UsbDeviceReserveFlow$1$AjcClosure1 extends AroundClosure {
  public UsbDeviceReserveFlow$1$AjcClosure1(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    UsbDeviceReserveFlow$1.run_aroundBody0((UsbDeviceReserveFlow$1)args[0], (MessageReply)state[1]);
    return null;
  }
}

/*
 * Holds the deferred body of the start-USB-server reply callback; run calls
 * UsbDeviceKvmBackend$6's static body and returns null.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class UsbDeviceKvmBackend$6$AjcClosure1 extends AroundClosure {
  public UsbDeviceKvmBackend$6$AjcClosure1(Object[] args) {
      super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    // The callback comes from run's args, and the reply from slot 1 of the array {callback,
    // reply}.
    UsbDeviceKvmBackend$6.run_aroundBody0((UsbDeviceKvmBackend$6)args[0], (MessageReply)state[1]);
    return null;
  }
}

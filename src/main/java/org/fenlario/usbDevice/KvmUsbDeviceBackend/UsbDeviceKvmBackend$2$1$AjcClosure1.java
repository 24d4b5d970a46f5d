/*
 * Holds the deferred body of the sync-usb-devices reply callback; run calls
 * UsbDeviceKvmBackend$2$1's static body and returns null because that body is void.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class UsbDeviceKvmBackend$2$1$AjcClosure1 extends AroundClosure {
  public UsbDeviceKvmBackend$2$1$AjcClosure1(Object[] args) {
      super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    // The callback comes from run's args, and the reply from slot 1 of the array {callback,
    // reply}.
    UsbDeviceKvmBackend$2$1.run_aroundBody0((UsbDeviceKvmBackend$2$1)args[0], (MessageReply)state[1]);
    return null;
  }
}

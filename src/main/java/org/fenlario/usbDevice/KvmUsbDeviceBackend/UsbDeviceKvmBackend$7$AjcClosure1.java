/*
 * Holds the deferred body of the $7 reply callback for the async-backup around advice; run calls
 * UsbDeviceKvmBackend$7's static body and returns null.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class UsbDeviceKvmBackend$7$AjcClosure1 extends AroundClosure {
  public UsbDeviceKvmBackend$7$AjcClosure1(Object[] args) {
      super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    // The callback comes from run's args, and the reply from slot 1 of the array given at
    // construction.
    UsbDeviceKvmBackend$7.run_aroundBody0((UsbDeviceKvmBackend$7)args[0], (MessageReply)state[1]);
    return null;
  }
}

/*
 * Holds the deferred body of the USB-check flow's error handler for the async-backup around
 * advice; run calls the handler's static logging body and returns null.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class UsbDeviceKvmBackend$10$5$AjcClosure1 extends AroundClosure {
  public UsbDeviceKvmBackend$10$5$AjcClosure1(Object[] args) {
      super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    // The handler comes from run's args, while the error code and data come from slots 1 and 2 of
    // the array given at construction.
    UsbDeviceKvmBackend$10$5.handle_aroundBody0((UsbDeviceKvmBackend$10$5)args[0], (ErrorCode)state[1], (Map)state[2]);
    return null;
  }
}

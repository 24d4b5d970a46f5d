/*
 * Closure that lets the around advice run UsbDeviceKvmBackend$8.run_aroundBody0. It takes the
 * callback from the args given to run() and the reply from stored state index 1, and always
 * returns null.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class UsbDeviceKvmBackend$8$AjcClosure1 extends AroundClosure {
    public UsbDeviceKvmBackend$8$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        UsbDeviceKvmBackend$8.run_aroundBody0((UsbDeviceKvmBackend$8) args[0], (MessageReply) state[1]);
        return null;
    }
}

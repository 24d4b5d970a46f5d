/*
 * AspectJ around-advice closure whose run calls run_aroundBody0 with the task taken from args[0]
 * and the SyncTaskChain stored in state[1], returning null.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class UsbDeviceManager$10$AjcClosure1 extends AroundClosure {
    public UsbDeviceManager$10$AjcClosure1(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state;
        org.fenlario.usbDevice.UsbDeviceManager$10.run_aroundBody0((UsbDeviceManager$10)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}

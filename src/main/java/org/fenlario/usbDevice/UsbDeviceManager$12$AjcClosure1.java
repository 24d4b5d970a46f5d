/*
 * AspectJ around-advice closure whose run calls run_aroundBody0 with the task from args[0] and the
 * SyncTaskChain kept in state[1], returning null.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class UsbDeviceManager$12$AjcClosure1 extends AroundClosure {
    public UsbDeviceManager$12$AjcClosure1(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state;
        org.fenlario.usbDevice.UsbDeviceManager$12.run_aroundBody0((UsbDeviceManager$12)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}

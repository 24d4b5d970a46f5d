/*
 * AspectJ around-advice closure whose run forwards the task in args[0] and the SyncTaskChain
 * stored in state[1] to run_aroundBody2, then returns null.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class UsbDeviceManager$12$AjcClosure3 extends AroundClosure {
    public UsbDeviceManager$12$AjcClosure3(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state;
        org.fenlario.usbDevice.UsbDeviceManager$12.run_aroundBody2((UsbDeviceManager$12)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}

/*
 * AspectJ around-advice closure built in run: it passes the task in args[0] and the SyncTaskChain
 * in state[1] to run_aroundBody2, then returns null.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class UsbDeviceManager$10$AjcClosure3 extends AroundClosure {
    public UsbDeviceManager$10$AjcClosure3(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state;
        org.fenlario.usbDevice.UsbDeviceManager$10.run_aroundBody2((UsbDeviceManager$10)args[0], (SyncTaskChain)state[1]);
        return null;
    }
}

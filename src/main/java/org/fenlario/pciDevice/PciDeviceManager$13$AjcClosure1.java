/*
 * An AroundClosure whose run passes the PciDeviceManager$13 in args[0] and the SyncTaskChain kept
 * in its state[1] to run_aroundBody0, then returns null.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class PciDeviceManager$13$AjcClosure1 extends AroundClosure {
    public PciDeviceManager$13$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        PciDeviceManager$13.run_aroundBody0((PciDeviceManager$13) args[0], (SyncTaskChain) state[1]);
        return null;
    }
}

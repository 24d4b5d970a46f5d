/*
 * AspectJ around closure that runs PciDeviceManager$11.run_aroundBody2. It takes the instance from
 * args[0] and the SyncTaskChain from state[1], which was captured at construction.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class PciDeviceManager$11$AjcClosure3 extends AroundClosure {
    public PciDeviceManager$11$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] temp = this.state;
        PciDeviceManager$11.run_aroundBody2((PciDeviceManager$11) args[0], (SyncTaskChain) temp[1]);
        return null;
    }
}

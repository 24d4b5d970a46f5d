/*
 * AspectJ around closure that runs PciDeviceManager$11.run_aroundBody0. It takes the instance from
 * args[0] and the SyncTaskChain from state[1], which was captured at construction.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class PciDeviceManager$11$AjcClosure1 extends AroundClosure {
    public PciDeviceManager$11$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] temp = this.state;
        PciDeviceManager$11.run_aroundBody0((PciDeviceManager$11) args[0], (SyncTaskChain) temp[1]);
        return null;
    }
}

/*
 * Closure that lets CompletionSingleCallAspect proceed into success_aroundBody0, which advances
 * the flow trigger of PciDeviceManager$17$1.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$17$1$AjcClosure1 extends AroundClosure {
    public PciDeviceManager$17$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])(this.state);
        PciDeviceManager$17$1.success_aroundBody0((PciDeviceManager$17$1) args[0]);
        return null;
    }
}

/*
 * Closure that lets AsyncBackupAspect proceed into success_aroundBody2, the next layer of the
 * completion's success path.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$17$1$AjcClosure3 extends AroundClosure {
    public PciDeviceManager$17$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])(this.state);
        PciDeviceManager$17$1.success_aroundBody2((PciDeviceManager$17$1) args[0]);
        return null;
    }
}

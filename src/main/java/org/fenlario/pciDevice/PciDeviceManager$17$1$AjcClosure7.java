/*
 * Closure handed to AsyncBackupAspect from the completion's fail method; run calls
 * fail_aroundBody6 with the completion and the error code captured at construction.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PciDeviceManager$17$1$AjcClosure7 extends AroundClosure {
    public PciDeviceManager$17$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])(this.state);
        PciDeviceManager$17$1.fail_aroundBody6((PciDeviceManager$17$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

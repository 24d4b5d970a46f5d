/*
 * Closure that lets AsyncBackupAspect proceed into the completion's fail path; run calls
 * fail_aroundBody6 with the completion from args[0] and the error code from state[1].
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PciDeviceManager$16$1$AjcClosure7 extends AroundClosure {
    public PciDeviceManager$16$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])(this.state);
        PciDeviceManager$16$1.fail_aroundBody6((PciDeviceManager$16$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

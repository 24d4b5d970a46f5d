/*
 * Closure that lets AsyncBackupAspect proceed into the error handler's body; run passes the
 * handler from args[0], and the error code and data map from state[1] and state[2].
 */
package org.fenlario.pciDevice;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PciDeviceManager$18$AjcClosure1 extends AroundClosure {
    public PciDeviceManager$18$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])(this.state);
        PciDeviceManager$18.handle_aroundBody0((PciDeviceManager$18) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}

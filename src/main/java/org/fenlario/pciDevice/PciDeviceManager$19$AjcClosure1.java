/*
 * Closure that lets AsyncBackupAspect proceed into the done handler's body, passing the handler
 * from args[0] and the data map from state[1].
 */
package org.fenlario.pciDevice;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class PciDeviceManager$19$AjcClosure1 extends AroundClosure {
    public PciDeviceManager$19$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])(this.state);
        PciDeviceManager$19.handle_aroundBody0((PciDeviceManager$19) args[0], (Map) state[1]);
        return null;
    }
}

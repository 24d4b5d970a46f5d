/*
 * AspectJ around-closure through which the async-backup advice runs the done handler's real body,
 * passing the handler and the flow data map.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoVmManagerImpl$11$9$AjcClosure1 extends AroundClosure {
    public MevocoVmManagerImpl$11$9$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVmManagerImpl$11$9.handle_aroundBody0((MevocoVmManagerImpl$11$9) args[0], (Map) state[1]);
        return null;
    }
}

/*
 * Closure for AsyncBackupAspect from AttachNicDoneHandler.handle; run takes the handler from
 * args[0] and the data map from state[1], then calls callSuccess.
 */
package org.fenlario.compute.bonding;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class AttachNicDoneHandlerClosure1 extends AroundClosure {
    public AttachNicDoneHandlerClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AttachNicDoneHandler.callSuccess((AttachNicDoneHandler) args[0], (Map) state[1]);
        return null;
    }
}

/*
 * Closure for AsyncBackupAspect from AttachNicErrorHandler.handle; run takes the handler from
 * args[0], the error code from state[1] and the map from state[2], matching handle's packing
 * order, and calls callFail.
 */
package org.fenlario.compute.bonding;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class AttachNicErrorHandlerClosure1 extends AroundClosure {
    public AttachNicErrorHandlerClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        AttachNicErrorHandler.callFail((AttachNicErrorHandler) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}

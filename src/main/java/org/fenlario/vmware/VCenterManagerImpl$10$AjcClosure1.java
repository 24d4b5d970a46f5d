/*
 * Around-advice closure that calls VCenterManagerImpl$10.handle_aroundBody0 when the advice
 * proceeds. It passes the handler from args[0] and the error code and data map held in its own
 * state at indexes 1 and 2.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// AspectJ around-advice closure for VCenterManagerImpl$10.handle
public class VCenterManagerImpl$10$AjcClosure1 extends AroundClosure {

    public VCenterManagerImpl$10$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VCenterManagerImpl$10.handle_aroundBody0((VCenterManagerImpl$10) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}

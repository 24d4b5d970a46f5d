/*
 * Closure that the async backup aspect invokes to run MevocoHostManagerImpl$12$4's handler body,
 * unpacking the handler from args[0], the ErrorCode from state[1] and the data map from state[2].
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostManagerImpl$12$4$AjcClosure1 extends AroundClosure {
    public MevocoHostManagerImpl$12$4$AjcClosure1(Object[] uState) {
        super(uState);
    }

    public Object run(Object[] args) {
        MevocoHostManagerImpl$12$4.handle_aroundBody0((MevocoHostManagerImpl$12$4) args[0], (ErrorCode) this.state[1], (Map) this.state[2]);
        return null;
    }
}

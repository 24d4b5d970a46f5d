/*
 * Closure that runs MevocoHostBase$25.fail_aroundBody0 with the callback from os[0] and the
 * ErrorCode kept at index 1 of its stored state.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostBase$25$AjcClosure1 extends AroundClosure {
    public MevocoHostBase$25$AjcClosure1(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        MevocoHostBase$25.fail_aroundBody0((MevocoHostBase$25) os[0], (ErrorCode) state[1]);
        return null;
    }
}

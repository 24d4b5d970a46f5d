/*
 * Closure run by the AsyncBackupAspect around advice for the error handler. It passes the handler,
 * the ErrorCode at state index 1 and the data map at index 2 to handle_aroundBody0.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostBase$26$6$AjcClosure1 extends AroundClosure {
    public MevocoHostBase$26$6$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoHostBase$26$6.handle_aroundBody0((MevocoHostBase$26$6) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}

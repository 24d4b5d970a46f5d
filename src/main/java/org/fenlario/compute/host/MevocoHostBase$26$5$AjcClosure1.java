/*
 * Closure run by the AsyncBackupAspect around advice for the done handler. It passes the handler
 * and the flow data map at state index 1 to handle_aroundBody0.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostBase$26$5$AjcClosure1 extends AroundClosure {
    public MevocoHostBase$26$5$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoHostBase$26$5.handle_aroundBody0((MevocoHostBase$26$5) args[0], (Map) state[1]);
        return null;
    }
}

/*
 * Closure that the async backup aspect invokes to run MevocoHostManagerImpl$12$3's handler body,
 * with the handler from args[0] and the flow data map from state[1].
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostManagerImpl$12$3$AjcClosure1 extends AroundClosure {
    public MevocoHostManagerImpl$12$3$AjcClosure1(Object[] uState) {
        super(uState);
    }

    public Object run(Object[] args) {
        MevocoHostManagerImpl$12$3.handle_aroundBody0((MevocoHostManagerImpl$12$3) args[0], (Map) this.state[1]);
        return null;
    }
}

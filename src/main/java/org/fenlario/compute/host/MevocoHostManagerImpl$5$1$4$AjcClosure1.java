/*
 * Closure handed to the async backup around advice in MevocoHostManagerImpl$5$1$4.handle;
 * proceeding calls handle_aroundBody0 with the handler from args[0] and the flow data captured at
 * state[1].
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostManagerImpl$5$1$4$AjcClosure1 extends AroundClosure {
    public MevocoHostManagerImpl$5$1$4$AjcClosure1 (Object[] _args) {
        super(_args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoHostManagerImpl$5$1$4.handle_aroundBody0((MevocoHostManagerImpl$5$1$4)args[0], (Map)state[1]);
        return null;
    }
}

/*
 * Holds the done handler and the flow data map in a state array, and runs the handler's body when
 * the advice proceeds.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs the done handler body inside the AsyncBackup around advice.
 */
public class MevocoHostManagerImpl$15$3$AjcClosure1 extends AroundClosure {

    public MevocoHostManagerImpl$15$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        // The handler is taken from args[0] and the data map from state slot 1.
        MevocoHostManagerImpl$15$3.handle_aroundBody0((MevocoHostManagerImpl$15$3)args[0], (Map)state[1]);
        return null;
    }
}

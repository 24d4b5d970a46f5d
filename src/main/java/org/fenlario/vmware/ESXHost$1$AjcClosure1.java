/*
 * Closure that resumes ESXHost$1.handle: run takes the handler from args[0] and the data map from
 * the stored state[1], then returns null.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$1$AjcClosure1 extends AroundClosure {
    public ESXHost$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ESXHost$1.handle_aroundBody0((ESXHost$1) args[0], (Map) state[1]);
        return null;
    }
}

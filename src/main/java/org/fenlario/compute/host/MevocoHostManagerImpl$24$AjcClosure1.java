/*
 * Innermost closure of MevocoHostManagerImpl$24's success path: takes the completion and state[1]
 * as the list, then calls success_aroundBody0.
 */
package org.fenlario.compute.host;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostManagerImpl$24$AjcClosure1 extends AroundClosure {
    public MevocoHostManagerImpl$24$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoHostManagerImpl$24.success_aroundBody0((MevocoHostManagerImpl$24) args[0], (List) state[1]);
        return null;
    }
}

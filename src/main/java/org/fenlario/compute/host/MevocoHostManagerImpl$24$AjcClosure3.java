/*
 * Outer closure of the success path: passes the completion and the list from state[1] on to
 * success_aroundBody2 for the single-call advice.
 */
package org.fenlario.compute.host;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostManagerImpl$24$AjcClosure3 extends AroundClosure {
    public MevocoHostManagerImpl$24$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoHostManagerImpl$24.success_aroundBody2((MevocoHostManagerImpl$24) args[0], (List) state[1]);
        return null;
    }
}

/*
 * Around-closure used by the outer advice on the completion's done: run passes args[0] to
 * done_aroundBody2, which applies the next layer of advice, and returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostManagerImpl$1$AjcClosure3 extends AroundClosure {

    public MevocoHostManagerImpl$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        MevocoHostManagerImpl$1.done_aroundBody2((MevocoHostManagerImpl$1) args[0]);
        return null;
    }
}

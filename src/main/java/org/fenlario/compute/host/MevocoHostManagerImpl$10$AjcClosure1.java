/*
 * Around-closure for the done body of the $10 completion: run calls done_aroundBody0 with the
 * target from args[0] and an ErrorCodeList taken from state[1], then returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoHostManagerImpl$10$AjcClosure1 extends AroundClosure {

    public MevocoHostManagerImpl$10$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        MevocoHostManagerImpl$10.done_aroundBody0((MevocoHostManagerImpl$10) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}

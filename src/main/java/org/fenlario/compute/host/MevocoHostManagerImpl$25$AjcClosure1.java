/*
 * Around closure for MevocoHostManagerImpl$25: takes the completion from args[0] and the
 * ErrorCodeList from state[1], calls done_aroundBody0, and returns null.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoHostManagerImpl$25$AjcClosure1 extends AroundClosure {
    public MevocoHostManagerImpl$25$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoHostManagerImpl$25.done_aroundBody0((MevocoHostManagerImpl$25) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}

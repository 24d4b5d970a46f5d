/*
 * Inner closure of the failure path: when the single-call advice proceeds, it calls
 * MevocoHostManagerImpl$2.fail_aroundBody4, which puts the error into the reply and sends it.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostManagerImpl$2$AjcClosure5 extends AroundClosure {
    public MevocoHostManagerImpl$2$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        MevocoHostManagerImpl$2.fail_aroundBody4((MevocoHostManagerImpl$2) args[0], (ErrorCode) state[1]);
        return null;
    }
}

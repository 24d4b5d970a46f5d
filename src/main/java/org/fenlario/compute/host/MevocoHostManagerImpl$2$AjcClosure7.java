/*
 * Outer closure of the failure path: when the async backup advice proceeds, it calls
 * MevocoHostManagerImpl$2.fail_aroundBody6, which then applies the single-call advice.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostManagerImpl$2$AjcClosure7 extends AroundClosure {
    public MevocoHostManagerImpl$2$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        MevocoHostManagerImpl$2.fail_aroundBody6((MevocoHostManagerImpl$2) args[0], (ErrorCode) state[1]);
        return null;
    }
}

/*
 * Outer closure of MevocoHostManagerImpl$24's failure path: passes the completion and the
 * ErrorCode from state[1] on to fail_aroundBody6.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostManagerImpl$24$AjcClosure7 extends AroundClosure {
    public MevocoHostManagerImpl$24$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoHostManagerImpl$24.fail_aroundBody6((MevocoHostManagerImpl$24) args[0], (ErrorCode) state[1]);
        return null;
    }
}

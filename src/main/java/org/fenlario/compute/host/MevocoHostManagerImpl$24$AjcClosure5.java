/*
 * Innermost closure of MevocoHostManagerImpl$24's failure path: takes the completion and state[1]
 * as the ErrorCode, then calls fail_aroundBody4.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostManagerImpl$24$AjcClosure5 extends AroundClosure {
    public MevocoHostManagerImpl$24$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoHostManagerImpl$24.fail_aroundBody4((MevocoHostManagerImpl$24) args[0], (ErrorCode) state[1]);
        return null;
    }
}

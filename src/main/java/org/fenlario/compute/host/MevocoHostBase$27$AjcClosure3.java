/*
 * Closure run by the AsyncBackupAspect around advice. It passes the callback from the run
 * arguments and the ErrorCode at state index 1 to fail_aroundBody2.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostBase$27$AjcClosure3 extends AroundClosure {
    public MevocoHostBase$27$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoHostBase$27.fail_aroundBody2((MevocoHostBase$27) args[0], (ErrorCode) state[1]);
        return null;
    }
}

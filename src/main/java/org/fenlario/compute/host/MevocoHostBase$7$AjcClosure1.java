/*
 * AspectJ around-closure for the fail path of MevocoHostBase$7. It passes the callback and the
 * saved ErrorCode to fail_aroundBody0.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostBase$7$AjcClosure1 extends AroundClosure {
    public MevocoHostBase$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoHostBase$7.fail_aroundBody0((MevocoHostBase$7) args[0], (ErrorCode) state[1]);
        return null;
    }
}

/*
 * AspectJ around-closure for the fail path of MevocoHostBase$31. It hands the callback and the
 * saved ErrorCode to the static fail body.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoHostBase$31$AjcClosure3 extends AroundClosure {
    public MevocoHostBase$31$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoHostBase$31.fail_aroundBody2((MevocoHostBase$31) args[0], (ErrorCode) state[1]);
        return null;
    }
}

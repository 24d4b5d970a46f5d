/*
 * Closure whose run calls ESXHost$10.fail_aroundBody4 with the completion from args[0] and the
 * ErrorCode from the stored state[1], returning null.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ESXHost$10$AjcClosure5 extends AroundClosure {
    public ESXHost$10$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ESXHost$10.fail_aroundBody4((ESXHost$10) args[0], (ErrorCode) state[1]);
        return null;
    }
}

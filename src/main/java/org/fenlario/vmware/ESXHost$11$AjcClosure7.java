/*
 * Closure whose run calls ESXHost$11.fail_aroundBody6 with the completion from args[0] and the
 * ErrorCode from the stored state[1], returning null.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ESXHost$11$AjcClosure7 extends AroundClosure {
    public ESXHost$11$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ESXHost$11.fail_aroundBody6((ESXHost$11) args[0], (ErrorCode) state[1]);
        return null;
    }
}

/*
 * Around-advice closure whose run passes args[0] as the ESXHost$7 and slot 1 of the constructor
 * array as the ErrorCode to ESXHost$7.fail_aroundBody6. It then returns null.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ESXHost$7$AjcClosure7 extends AroundClosure {
    public ESXHost$7$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ESXHost$7.fail_aroundBody6((ESXHost$7) args[0], (ErrorCode) state[1]);
        return null;
    }
}

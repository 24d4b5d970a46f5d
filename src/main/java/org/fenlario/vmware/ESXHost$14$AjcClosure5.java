/*
 * Closure whose run calls ESXHost$14.fail_aroundBody4 with the completion from args[0] and the
 * error code from slot 1 of the array it was built with.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ESXHost$14$AjcClosure5 extends AroundClosure {
    public ESXHost$14$AjcClosure5(Object[] _args) {
        super(_args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        ESXHost$14.fail_aroundBody4((ESXHost$14)args[0], (ErrorCode)state[1]);
        return null;
    }
}

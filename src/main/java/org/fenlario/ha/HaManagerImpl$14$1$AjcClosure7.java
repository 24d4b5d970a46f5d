/*
 * Closure whose run calls HaManagerImpl$14$1.fail_aroundBody6 and returns null.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HaManagerImpl$14$1$AjcClosure7 extends AroundClosure {

    public HaManagerImpl$14$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from the run argument at index 0, the error code from the array given
        // at construction, index 1.
        HaManagerImpl$14$1.fail_aroundBody6((HaManagerImpl$14$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

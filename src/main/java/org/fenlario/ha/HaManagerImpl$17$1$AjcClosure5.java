/*
 * Around-advice closure. Its run calls HaManagerImpl$17$1.fail_aroundBody4, taking the completion
 * from argument slot 0 and the ErrorCode from slot 1 of its stored state.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HaManagerImpl$17$1$AjcClosure5 extends AroundClosure
{
    public HaManagerImpl$17$1$AjcClosure5(final Object[] state) {
        super(state);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        HaManagerImpl$17$1.fail_aroundBody4((HaManagerImpl$17$1)array[0], (ErrorCode)state[1]);
        return null;
    }
}

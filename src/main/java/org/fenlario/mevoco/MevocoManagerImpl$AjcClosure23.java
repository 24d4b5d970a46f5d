/*
 * Around closure that resumes an intercepted handle call for SetVmQgaSyncClockTaskMsg through
 * MevocoManagerImpl.handle_aroundBody22.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.SetVmQgaSyncClockTaskMsg;

// args: SetVmQgaSyncClockTaskMsg
public class MevocoManagerImpl$AjcClosure23 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure23(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Uses only the constructor's array; a layout other than manager, message, JoinPoint fails
        // to cast.
        MevocoManagerImpl.handle_aroundBody22((MevocoManagerImpl) state[0], (SetVmQgaSyncClockTaskMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}

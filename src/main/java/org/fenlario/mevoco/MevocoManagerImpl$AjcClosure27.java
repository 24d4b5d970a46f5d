/*
 * Around closure that resumes an intercepted handle call for APISetVmEmulatorPinningMsg through
 * MevocoManagerImpl.handle_aroundBody26.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APISetVmEmulatorPinningMsg;

// args: APISetVmEmulatorPinningMsg
public class MevocoManagerImpl$AjcClosure27 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The stored state must be manager, message, JoinPoint; run gives back null whatever the
        // body does.
        MevocoManagerImpl.handle_aroundBody26((MevocoManagerImpl) state[0], (APISetVmEmulatorPinningMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}

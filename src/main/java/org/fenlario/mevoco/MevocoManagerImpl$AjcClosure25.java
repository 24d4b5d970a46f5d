/*
 * Around closure that resumes an intercepted handle call for APIGetVmEmulatorPinningMsg through
 * MevocoManagerImpl.handle_aroundBody24.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIGetVmEmulatorPinningMsg;

// args: APIGetVmEmulatorPinningMsg
public class MevocoManagerImpl$AjcClosure25 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure25(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The run argument is unused; the stored manager, message and JoinPoint are passed in that
        // order.
        MevocoManagerImpl.handle_aroundBody24((MevocoManagerImpl) state[0], (APIGetVmEmulatorPinningMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}

/*
 * Around closure that resumes an intercepted handle call for APISetVmCleanTrafficMsg through
 * MevocoManagerImpl.handle_aroundBody52.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APISetVmCleanTrafficMsg;

// args: APISetVmCleanTrafficMsg
public class MevocoManagerImpl$AjcClosure53 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure53(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Uses the constructor's array rather than the run parameter, and returns null.
        MevocoManagerImpl.handle_aroundBody52((MevocoManagerImpl) state[0], (APISetVmCleanTrafficMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}

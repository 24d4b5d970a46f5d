/*
 * Around closure that resumes an intercepted handle call for APISetVmNumaMsg through
 * MevocoManagerImpl.handle_aroundBody30.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APISetVmNumaMsg;

// args: APISetVmNumaMsg
public class MevocoManagerImpl$AjcClosure31 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure31(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Reads manager, message and JoinPoint from the stored array and returns null.
        MevocoManagerImpl.handle_aroundBody30((MevocoManagerImpl) state[0], (APISetVmNumaMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}

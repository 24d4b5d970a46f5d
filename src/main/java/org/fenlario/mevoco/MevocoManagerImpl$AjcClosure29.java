/*
 * Around closure that resumes an intercepted handle call for APIGetVmNumaMsg through
 * MevocoManagerImpl.handle_aroundBody28.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIGetVmNumaMsg;

// args: APIGetVmNumaMsg
public class MevocoManagerImpl$AjcClosure29 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure29(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Each index is cast to its fixed type, so a reordered array throws ClassCastException.
        MevocoManagerImpl.handle_aroundBody28((MevocoManagerImpl) state[0], (APIGetVmNumaMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}

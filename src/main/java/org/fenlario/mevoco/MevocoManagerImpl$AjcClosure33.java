/*
 * Around closure that resumes an intercepted handle call for APIGetVmvNUMATopologyMsg through
 * MevocoManagerImpl.handle_aroundBody32.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIGetVmvNUMATopologyMsg;

// args: APIGetVmvNUMATopologyMsg
public class MevocoManagerImpl$AjcClosure33 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure33(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Only the constructor's array is used: manager at 0, message at 1, JoinPoint at 2.
        MevocoManagerImpl.handle_aroundBody32((MevocoManagerImpl) state[0], (APIGetVmvNUMATopologyMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}

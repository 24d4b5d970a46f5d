/*
 * Around closure that resumes an intercepted handle call for APIChangeVmImageMsg through
 * MevocoManagerImpl.handle_aroundBody54.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIChangeVmImageMsg;

// args: APIChangeVmImageMsg
public class MevocoManagerImpl$AjcClosure55 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure55(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The manager at index 0 is the instance passed explicitly to the static body.
        MevocoManagerImpl.handle_aroundBody54((MevocoManagerImpl) state[0], (APIChangeVmImageMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}

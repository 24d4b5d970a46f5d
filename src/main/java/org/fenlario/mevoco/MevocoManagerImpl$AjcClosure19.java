/*
 * Around closure that resumes an intercepted handle call for APISyncVmClockMsg through
 * MevocoManagerImpl.handle_aroundBody18.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APISyncVmClockMsg;

// args: APISyncVmClockMsg
public class MevocoManagerImpl$AjcClosure19 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure19(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Index 0 must be the manager and index 2 the JoinPoint, otherwise the casts fail.
        MevocoManagerImpl.handle_aroundBody18((MevocoManagerImpl) state[0], (APISyncVmClockMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}

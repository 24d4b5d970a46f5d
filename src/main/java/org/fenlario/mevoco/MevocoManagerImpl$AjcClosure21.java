/*
 * Around closure that resumes an intercepted handle call for SyncVmClockMsg through
 * MevocoManagerImpl.handle_aroundBody20.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.SyncVmClockMsg;

// args: SyncVmClockMsg
public class MevocoManagerImpl$AjcClosure21 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure21(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The state order is manager, message, JoinPoint; the result is always null.
        MevocoManagerImpl.handle_aroundBody20((MevocoManagerImpl) state[0], (SyncVmClockMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}

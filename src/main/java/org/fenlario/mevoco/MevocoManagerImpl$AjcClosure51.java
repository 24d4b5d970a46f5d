/*
 * Around closure that resumes an intercepted handle call for APISetVmSecurityLevelMsg through
 * MevocoManagerImpl.handle_aroundBody50.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APISetVmSecurityLevelMsg;

// args: APISetVmSecurityLevelMsg
public class MevocoManagerImpl$AjcClosure51 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure51(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // A layout other than manager, message, JoinPoint makes these casts throw.
        MevocoManagerImpl.handle_aroundBody50((MevocoManagerImpl) state[0], (APISetVmSecurityLevelMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}

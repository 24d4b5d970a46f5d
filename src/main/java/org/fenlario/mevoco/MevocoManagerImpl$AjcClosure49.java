/*
 * Around closure that resumes an intercepted handle call for APIGetVmXmlHookScriptMsg through
 * MevocoManagerImpl.handle_aroundBody48.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIGetVmXmlHookScriptMsg;

// args: APIGetVmXmlHookScriptMsg
public class MevocoManagerImpl$AjcClosure49 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure49(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The state must be manager, message, JoinPoint; null is the only result.
        MevocoManagerImpl.handle_aroundBody48((MevocoManagerImpl) state[0], (APIGetVmXmlHookScriptMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}

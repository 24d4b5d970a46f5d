/*
 * Around closure that resumes an intercepted handle call for APIGetVmXmlMsg through
 * MevocoManagerImpl.handle_aroundBody42.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIGetVmXmlMsg;

// args: APIGetVmXmlMsg
public class MevocoManagerImpl$AjcClosure43 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure43(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Index 0 is the manager, 1 the message, 2 the JoinPoint.
        MevocoManagerImpl.handle_aroundBody42((MevocoManagerImpl) state[0], (APIGetVmXmlMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}

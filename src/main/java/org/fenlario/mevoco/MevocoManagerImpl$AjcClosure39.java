/*
 * Around closure that resumes an intercepted handle call for APIDeleteVmUserDefinedXmlMsg through
 * MevocoManagerImpl.handle_aroundBody38.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIDeleteVmUserDefinedXmlMsg;

// args: APIDeleteVmUserDefinedXmlMsg
public class MevocoManagerImpl$AjcClosure39 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure39(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The stored array must be manager, message, JoinPoint, or the casts throw; the result is
        // null.
        MevocoManagerImpl.handle_aroundBody38((MevocoManagerImpl) state[0], (APIDeleteVmUserDefinedXmlMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}

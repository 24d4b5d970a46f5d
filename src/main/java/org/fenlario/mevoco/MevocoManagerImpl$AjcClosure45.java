/*
 * Around closure that resumes an intercepted handle call for
 * APIDeleteVmUserDefinedXmlHookScriptMsg through MevocoManagerImpl.handle_aroundBody44.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APIDeleteVmUserDefinedXmlHookScriptMsg;

// args: APIDeleteVmUserDefinedXmlHookScriptMsg
public class MevocoManagerImpl$AjcClosure45 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure45(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Reads only the array kept from construction, in the order manager, message, JoinPoint,
        // then returns null.
        MevocoManagerImpl.handle_aroundBody44((MevocoManagerImpl) state[0], (APIDeleteVmUserDefinedXmlHookScriptMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}

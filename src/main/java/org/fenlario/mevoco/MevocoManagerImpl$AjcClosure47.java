/*
 * Around closure that resumes an intercepted handle call for APISetVmUserDefinedXmlHookScriptMsg
 * through MevocoManagerImpl.handle_aroundBody46.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APISetVmUserDefinedXmlHookScriptMsg;

// args: APISetVmUserDefinedXmlHookScriptMsg
public class MevocoManagerImpl$AjcClosure47 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure47(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The run parameter is unused; the stored manager, message and JoinPoint are cast and
        // passed on.
        MevocoManagerImpl.handle_aroundBody46((MevocoManagerImpl) state[0], (APISetVmUserDefinedXmlHookScriptMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}

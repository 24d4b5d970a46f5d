/*
 * Around closure that resumes an intercepted handle call for APISetVmUserDefinedXmlMsg through
 * MevocoManagerImpl.handle_aroundBody40.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.APISetVmUserDefinedXmlMsg;

// args: APISetVmUserDefinedXmlMsg
public class MevocoManagerImpl$AjcClosure41 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure41(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // Forwards the three stored values in constructor order and returns null.
        MevocoManagerImpl.handle_aroundBody40((MevocoManagerImpl) state[0], (APISetVmUserDefinedXmlMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}

/*
 * Around closure that resumes an intercepted handle call for ChangeVmPasswordMsg through
 * MevocoManagerImpl.handle_aroundBody36.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.ChangeVmPasswordMsg;

// args: ChangeVmPasswordMsg
public class MevocoManagerImpl$AjcClosure37 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure37(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The run parameter is ignored; the three stored values are cast and forwarded in order.
        MevocoManagerImpl.handle_aroundBody36((MevocoManagerImpl) state[0], (ChangeVmPasswordMsg) state[1], (JoinPoint) state[2]);
        return null;
    }

}

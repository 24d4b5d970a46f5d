/*
 * Around-closure through which AsyncBackupAspect runs the end-of-loop body. It calls nextTrigger
 * with the completion taken from args[0] and the ErrorCodeList taken from state[1].
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoManagerImpl$55$2$AjcClosure1 extends AroundClosure {
    public MevocoManagerImpl$55$2$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoManagerImpl$55$2.nextTrigger((MevocoManagerImpl$55$2) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}

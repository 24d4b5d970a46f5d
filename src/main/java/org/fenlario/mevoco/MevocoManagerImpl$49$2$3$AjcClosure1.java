/*
 * Passes the object from args[0] and the ErrorCodeList from state slot 1 to
 * MevocoManagerImpl$49$2$3.done_aroundBody0 when AsyncBackupAspect's around advice proceeds.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoManagerImpl$49$2$3$AjcClosure1 extends AroundClosure {

    public MevocoManagerImpl$49$2$3$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override public Object run(Object[] args) {
        Object[] state = super.state;
        MevocoManagerImpl$49$2$3.done_aroundBody0((MevocoManagerImpl$49$2$3) args[0], (ErrorCodeList) state[1]);
        return null;
    }
}

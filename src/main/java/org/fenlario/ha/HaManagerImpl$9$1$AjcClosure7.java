/*
 * Lets an around advice run onFailSingleCall, the single-call failure wrapper of the HA
 * completion. The completion comes from args slot 0, and the ErrorCode from captured state slot 1.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HaManagerImpl$9$1$AjcClosure7 extends AroundClosure {
    public HaManagerImpl$9$1$AjcClosure7(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] closureState = state;
        HaManagerImpl$9$1.onFailSingleCall((HaManagerImpl$9$1)args[0], (ErrorCode)closureState[1]);
        return null;
    }
}

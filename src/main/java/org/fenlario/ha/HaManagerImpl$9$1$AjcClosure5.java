/*
 * Lets an around advice run onFailComplete, the failure body of the HA completion. The completion
 * comes from args slot 0, and the ErrorCode from captured state slot 1.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HaManagerImpl$9$1$AjcClosure5 extends AroundClosure {
    public HaManagerImpl$9$1$AjcClosure5(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] closureState = state;
        HaManagerImpl$9$1.onFailComplete((HaManagerImpl$9$1)args[0], (ErrorCode)closureState[1]);
        return null;
    }
}

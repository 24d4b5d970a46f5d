/*
 * Lets an around advice run onSuccessComplete, the success body of the HA completion. The
 * completion comes from args slot 0.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$9$1$AjcClosure1 extends AroundClosure {
    public HaManagerImpl$9$1$AjcClosure1(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args) {
        HaManagerImpl$9$1.onSuccessComplete((HaManagerImpl$9$1)args[0]);
        return null;
    }
}

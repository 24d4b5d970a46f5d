/*
 * Lets an around advice run the single-call success wrapper of the HA completion. The completion
 * comes from args slot 0.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$9$1$AjcClosure3 extends AroundClosure {
    public HaManagerImpl$9$1$AjcClosure3(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args) {
        HaManagerImpl$9$1.onSuccessSingleCall((HaManagerImpl$9$1)args[0]);
        return null;
    }
}

/*
 * Lets an around advice run runChain for the HA task. args slot 0 holds the task, and captured
 * state slot 1 holds the SyncTaskChain given to run.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class HaManagerImpl$9$AjcClosure1 extends AroundClosure {
    public HaManagerImpl$9$AjcClosure1(Object[] state)
    {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] closureState = state;
        HaManagerImpl$9.runChain((HaManagerImpl$9)args[0], (SyncTaskChain)closureState[1]);
        return null;
    }
}

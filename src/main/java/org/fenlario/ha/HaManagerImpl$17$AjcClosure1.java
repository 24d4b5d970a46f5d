/*
 * Around-advice closure. Its run calls HaManagerImpl$17.run_aroundBody0, taking the task from
 * argument slot 0 and the SyncTaskChain from slot 1 of its stored state.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class HaManagerImpl$17$AjcClosure1 extends AroundClosure
{
    public HaManagerImpl$17$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        HaManagerImpl$17.run_aroundBody0((HaManagerImpl$17)array[0], (SyncTaskChain)state[1]);
        return null;
    }
}

/*
 * Around-advice closure. Its run calls HaManagerImpl$14.run_aroundBody2, taking the task from
 * argument slot 0 and the SyncTaskChain from slot 1 of its stored state.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.thread.SyncTaskChain;

public class HaManagerImpl$14$AjcClosure3 extends AroundClosure
{
    public HaManagerImpl$14$AjcClosure3(final Object[] state) {
        super(state);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        HaManagerImpl$14.run_aroundBody2((HaManagerImpl$14)array[0], (SyncTaskChain)state[1]);
        return null;
    }
}

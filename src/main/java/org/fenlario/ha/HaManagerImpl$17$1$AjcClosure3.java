/*
 * Around-advice closure. Its run calls HaManagerImpl$17$1.success_aroundBody2, taking the
 * completion from argument slot 0 and the inventory from slot 1 of its stored state.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$17$1$AjcClosure3 extends AroundClosure
{
    public HaManagerImpl$17$1$AjcClosure3(final Object[] state) {
        super(state);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        HaManagerImpl$17$1.success_aroundBody2((HaManagerImpl$17$1)array[0], (HaStrategyConditionInventory)state[1]);
        return null;
    }
}

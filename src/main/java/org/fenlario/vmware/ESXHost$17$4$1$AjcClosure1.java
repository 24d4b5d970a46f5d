/*
 * Around-closure that, when the advice proceeds, calls success_aroundBody0 on the completion taken
 * from array[0], advancing the trigger; it always returns null.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$17$4$1$AjcClosure1 extends AroundClosure
{
    public ESXHost$17$4$1$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        ESXHost$17$4$1.success_aroundBody0((ESXHost$17$4$1)array[0]);
        return null;
    }
}

/*
 * Around-closure for the outer success layer: proceeding calls success_aroundBody2 on the
 * completion in array[0], which then adds the single-call advice.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class ESXHost$17$4$1$AjcClosure3 extends AroundClosure
{
    public ESXHost$17$4$1$AjcClosure3(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        ESXHost$17$4$1.success_aroundBody2((ESXHost$17$4$1)array[0]);
        return null;
    }
}

/*
 * Closure for the innermost success body. run casts the completion and the results, then calls
 * success_aroundBody0, which publishes the clone event.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.CloneVmInstanceResults;

public class MevocoManagerImpl$50$AjcClosure1 extends AroundClosure
{
    
    public MevocoManagerImpl$50$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MevocoManagerImpl$50.success_aroundBody0((MevocoManagerImpl$50)array[0], (CloneVmInstanceResults)state[1]);
        return null;
    }
}

/*
 * Closure that AsyncBackupAspect's around advice runs on success. run calls success_aroundBody2,
 * which wraps the success body in CompletionSingleCallAspect.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.vm.CloneVmInstanceResults;

public class MevocoManagerImpl$50$AjcClosure3 extends AroundClosure
{
    
    public MevocoManagerImpl$50$AjcClosure3(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MevocoManagerImpl$50.success_aroundBody2((MevocoManagerImpl$50)array[0], (CloneVmInstanceResults)state[1]);
        return null;
    }
}

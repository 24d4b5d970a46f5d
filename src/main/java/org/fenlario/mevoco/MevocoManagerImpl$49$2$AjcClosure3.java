/*
 * Closure for the per-host delete. run casts the four state slots that lambda$1 packed (flow step,
 * host, completion, join point), calls lambda$1_aroundBody2 and returns null because the body has
 * no result.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.host.HostInventory;

public class MevocoManagerImpl$49$2$AjcClosure3 extends AroundClosure
{
    
    public MevocoManagerImpl$49$2$AjcClosure3(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MevocoManagerImpl$49$2.lambda$1_aroundBody2((MevocoManagerImpl$49$2)state[0], (HostInventory)state[1], (WhileCompletion)state[2], (JoinPoint)state[3]);
        return null;
    }
}

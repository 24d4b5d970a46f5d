/*
 * Closure that AsyncBackupAspect's around advice runs for the flow's done handler. run casts the
 * handler and the data map, then calls handle_aroundBody0.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoManagerImpl$49$3$AjcClosure1 extends AroundClosure
{
    
    public MevocoManagerImpl$49$3$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MevocoManagerImpl$49$3.handle_aroundBody0((MevocoManagerImpl$49$3)array[0], (Map)state[1]);
        return null;
    }
}

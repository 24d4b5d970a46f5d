/*
 * Closure that AsyncBackupAspect's around advice runs for the flow's error handler. run casts the
 * handler, the error code and the data map, then calls handle_aroundBody0.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoManagerImpl$49$4$AjcClosure1 extends AroundClosure
{
    
    public MevocoManagerImpl$49$4$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MevocoManagerImpl$49$4.handle_aroundBody0((MevocoManagerImpl$49$4)array[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}

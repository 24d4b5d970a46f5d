/*
 * Closure for the innermost failure body. run casts the completion and the error code, then calls
 * fail_aroundBody4, which publishes the failure event.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoManagerImpl$50$AjcClosure5 extends AroundClosure
{
    
    public MevocoManagerImpl$50$AjcClosure5(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MevocoManagerImpl$50.fail_aroundBody4((MevocoManagerImpl$50)array[0], (ErrorCode)state[1]);
        return null;
    }
}

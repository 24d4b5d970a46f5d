/*
 * Closure that AsyncBackupAspect's around advice runs on failure. run calls fail_aroundBody6,
 * which wraps the failure body in CompletionSingleCallAspect.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoManagerImpl$50$AjcClosure7 extends AroundClosure
{
    
    public MevocoManagerImpl$50$AjcClosure7(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MevocoManagerImpl$50.fail_aroundBody6((MevocoManagerImpl$50)array[0], (ErrorCode)state[1]);
        return null;
    }
}

/*
 * Closure that AsyncSafeAspect's around advice runs for the per-ip add. run casts the six state
 * slots in the order lambda$0 packed them (flow step, message, error list, ip, completion, join
 * point), then calls lambda$0_aroundBody0.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cluster.APICreateMiniClusterMsg;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

public class MevocoManagerImpl$49$2$AjcClosure1 extends AroundClosure
{
    
    public MevocoManagerImpl$49$2$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MevocoManagerImpl$49$2.lambda$0_aroundBody0((MevocoManagerImpl$49$2)state[0], (APICreateMiniClusterMsg)state[1], (ErrorCodeList)state[2], (String)state[3], (WhileCompletion)state[4], (JoinPoint)state[5]);
        return null;
    }
}

/*
 * Closure that casts the first slot of its argument array to CloneVmCallBack and the second state
 * slot to MessageReply, calls CloneVmCallBack.run_aroundBody0 with them, and returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoManagerImpl$51$1$1$AjcClosure1 extends AroundClosure
{
    
    public MevocoManagerImpl$51$1$1$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        CloneVmCallBack.run_aroundBody0((CloneVmCallBack)array[0], (MessageReply)state[1]);
        return null;
    }
}

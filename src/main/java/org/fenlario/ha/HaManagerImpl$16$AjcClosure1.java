/*
 * Around-advice closure. Its run calls HaManagerImpl$16.run_aroundBody0, taking the callback from
 * argument slot 0 and the MessageReply from slot 1 of its stored state.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class HaManagerImpl$16$AjcClosure1 extends AroundClosure
{
    public HaManagerImpl$16$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        HaManagerImpl$16.run_aroundBody0((HaManagerImpl$16)array[0], (MessageReply)state[1]);
        return null;
    }
}

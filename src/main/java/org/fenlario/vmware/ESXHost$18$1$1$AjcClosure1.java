/*
 * Around-closure for the VNC port reply: it takes the callback from array[0] and the reply from
 * captured state slot 1, then calls run_aroundBody0.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ESXHost$18$1$1$AjcClosure1 extends AroundClosure
{
    public ESXHost$18$1$1$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    @Override
    public Object run(final Object[] array) {
        final Object[] state = super.state;
        ESXHost$18$1$1.run_aroundBody0((ESXHost$18$1$1)array[0], (MessageReply)state[1]);
        return null;
    }
}

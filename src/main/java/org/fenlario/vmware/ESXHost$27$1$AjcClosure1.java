/*
 * AspectJ around-closure that, when the advice proceeds, calls ESXHost$27$1.run_aroundBody0 with
 * the callback from args[0] and the bus reply saved at state[1].
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ESXHost$27$1$AjcClosure1 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        ESXHost$27$1.run_aroundBody0((ESXHost$27$1) args[0], (MessageReply) state[1]);
        return null;
    }

    public ESXHost$27$1$AjcClosure1(Object[] args) {
        super(args);
    }
}

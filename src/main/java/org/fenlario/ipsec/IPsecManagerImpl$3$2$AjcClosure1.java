/*
 * An around closure; its run calls run_aroundBody0 with the $3$2 instance from args[0] and the
 * stored MessageReply, and returns null.
 */
package org.fenlario.ipsec;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class IPsecManagerImpl$3$2$AjcClosure1
extends AroundClosure {
    public IPsecManagerImpl$3$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        IPsecManagerImpl$3$2.run_aroundBody0((IPsecManagerImpl$3$2)args[0], (MessageReply)state[1]);
        return null;
    }
}

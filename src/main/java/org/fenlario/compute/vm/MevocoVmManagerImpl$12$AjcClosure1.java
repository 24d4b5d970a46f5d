/*
 * AspectJ around-closure through which the async-backup advice runs the metadata update callback's
 * body, passing the callback and the bus reply.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoVmManagerImpl$12$AjcClosure1 extends AroundClosure {
    public MevocoVmManagerImpl$12$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVmManagerImpl$12.run_aroundBody0((MevocoVmManagerImpl$12) args[0], (MessageReply) state[1]);
        return null;
    }
}

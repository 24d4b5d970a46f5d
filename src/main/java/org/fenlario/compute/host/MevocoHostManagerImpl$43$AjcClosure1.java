/*
 * Holds the array {callback, reply} built in MevocoHostManagerImpl$43.run. run takes the callback
 * from its argument and the reply from slot 1 of the stored array, and returns null because the
 * body returns nothing.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

/**
 * Runs MevocoHostManagerImpl$43's reply body with the callback and the stored reply.
 */
public class MevocoHostManagerImpl$43$AjcClosure1 extends AroundClosure {
    public MevocoHostManagerImpl$43$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoHostManagerImpl$43.run_aroundBody0((MevocoHostManagerImpl$43) args[0], (MessageReply) state[1]);
        return null;
    }
}

/*
 * Closure that runs HaManagerImpl$12.run_aroundBody0, the reply handling of that callback, and
 * returns null.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class HaManagerImpl$12$AjcClosure1 extends AroundClosure {

    public HaManagerImpl$12$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback is taken from the run argument at index 0 and the reply from the array
        // given at construction, index 1.
        HaManagerImpl$12.run_aroundBody0((HaManagerImpl$12) args[0], (MessageReply) state[1]);
        return null;
    }
}

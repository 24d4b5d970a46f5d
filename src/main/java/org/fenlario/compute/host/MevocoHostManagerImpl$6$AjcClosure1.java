/*
 * Closure passed to the async backup around advice in MevocoHostManagerImpl$6.run; proceeding
 * calls run_aroundBody0 with the callback from args[0] and the bus reply from state[1].
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoHostManagerImpl$6$AjcClosure1 extends AroundClosure {
    public MevocoHostManagerImpl$6$AjcClosure1 (Object[] _args) {
        super(_args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoHostManagerImpl$6.run_aroundBody0((MevocoHostManagerImpl$6)args[0], (MessageReply)state[1]);
        return null;
    }
}

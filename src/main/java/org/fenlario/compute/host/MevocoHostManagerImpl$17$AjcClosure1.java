/*
 * Closure handed to the async backup around advice for MevocoHostManagerImpl$17.run; run takes the
 * callback from args[0] and the reply from slot 1 of the stored state array, then invokes
 * run_aroundBody0.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoHostManagerImpl$17$AjcClosure1 extends AroundClosure {
    public MevocoHostManagerImpl$17$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        MevocoHostManagerImpl$17.run_aroundBody0((MevocoHostManagerImpl$17) args[0], (MessageReply) state[1]);
        return null;
    }
}

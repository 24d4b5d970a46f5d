/*
 * Closure run by the AsyncBackupAspect around advice. It passes the callback from the run
 * arguments and the MessageReply from stored state index 1 to run_aroundBody0.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoHostBase$26$4$1$AjcClosure1 extends AroundClosure {
    public MevocoHostBase$26$4$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoHostBase$26$4$1.run_aroundBody0((MevocoHostBase$26$4$1) args[0], (MessageReply) state[1]);
        return null;
    }
}

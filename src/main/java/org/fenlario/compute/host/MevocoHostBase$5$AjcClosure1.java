/*
 * AspectJ around-closure for MevocoHostBase$5's run. It passes the callback and the saved bus
 * reply to the static body.
 */
package org.fenlario.compute.host;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class MevocoHostBase$5$AjcClosure1 extends AroundClosure {
    public MevocoHostBase$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoHostBase$5.run_aroundBody0((MevocoHostBase$5) args[0], (MessageReply) state[1]);
        return null;
    }
}

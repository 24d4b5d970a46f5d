/*
 * Around-advice closure that resumes ZsesKvmBackend$25's reply handler. It calls run_aroundBody0
 * with the callback from the run arguments and the MessageReply captured at index 1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ZsesKvmBackend$25$AjcClosure1 extends AroundClosure {
    public ZsesKvmBackend$25$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesKvmBackend$25.run_aroundBody0((ZsesKvmBackend$25) args[0], (MessageReply) state[1]);
        return null;
    }
}

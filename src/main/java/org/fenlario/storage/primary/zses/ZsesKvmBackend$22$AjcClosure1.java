/*
 * Around-advice closure that resumes the reply handler of ZsesKvmBackend$22. The callback comes
 * from the arguments the advice passes to run, and the MessageReply comes from index 1 of the
 * array captured at construction.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class ZsesKvmBackend$22$AjcClosure1 extends AroundClosure {
    public ZsesKvmBackend$22$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesKvmBackend$22.run_aroundBody0((ZsesKvmBackend$22) args[0], (MessageReply) state[1]);
        return null;
    }
}

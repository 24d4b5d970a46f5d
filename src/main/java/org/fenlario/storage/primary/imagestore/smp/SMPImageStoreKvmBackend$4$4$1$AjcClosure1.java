/*
 * Takes the callback from run's arguments and the bus reply from state index 1, then calls
 * run_aroundBody0, which fails or advances the trigger depending on the reply.
 */
package org.fenlario.storage.primary.imagestore.smp;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class SMPImageStoreKvmBackend$4$4$1$AjcClosure1 extends AroundClosure {
    public SMPImageStoreKvmBackend$4$4$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SMPImageStoreKvmBackend$4$4$1.run_aroundBody0((SMPImageStoreKvmBackend$4$4$1)args[0], (MessageReply)state[1]);
        return null;
    }
}

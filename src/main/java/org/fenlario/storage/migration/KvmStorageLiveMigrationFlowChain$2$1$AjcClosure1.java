/*
 * Around-advice closure for the allocate-space reply callback: it casts the callback and the
 * captured MessageReply from state[1], calls run_aroundBody0 and returns null because that body is
 * void.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class KvmStorageLiveMigrationFlowChain$2$1$AjcClosure1 extends AroundClosure {
    public KvmStorageLiveMigrationFlowChain$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            KvmStorageLiveMigrationFlowChain$2$1.run_aroundBody0(
                            ((KvmStorageLiveMigrationFlowChain$2$1) args[0]),
                            ((MessageReply) state[1]));
            return null;
        }
    }
}

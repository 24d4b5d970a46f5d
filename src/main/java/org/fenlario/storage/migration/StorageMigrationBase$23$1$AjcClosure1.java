/*
 * Around-advice closure that takes the callback from the run arguments and the reply from its
 * stored state, then calls the callback's static body and returns null.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class StorageMigrationBase$23$1$AjcClosure1 extends AroundClosure {

    public StorageMigrationBase$23$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        StorageMigrationBase$23$1.run_aroundBody0((StorageMigrationBase$23$1)args[0], (MessageReply)state[1]);
        return null;
    }
}

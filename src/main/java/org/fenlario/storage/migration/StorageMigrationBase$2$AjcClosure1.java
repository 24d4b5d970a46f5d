/*
 * Closure for the async-backup around advice on StorageMigrationBase$2.run; run forwards args[0]
 * as the callback and state[1] as the reply, matching the {this, reply} array, and returns null.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class StorageMigrationBase$2$AjcClosure1 extends AroundClosure {
    public StorageMigrationBase$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        StorageMigrationBase$2.run_aroundBody0((StorageMigrationBase$2) args[0], (MessageReply) state[1]);
        return null;
    }
}

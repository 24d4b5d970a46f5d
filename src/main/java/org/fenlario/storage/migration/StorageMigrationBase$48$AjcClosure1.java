/*
 * Around-advice closure for StorageMigrationBase$48.run: run casts args[0] to the callback, takes
 * the bus MessageReply from state slot 1, then calls run_aroundBody0.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class StorageMigrationBase$48$AjcClosure1 extends AroundClosure {
    public StorageMigrationBase$48$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        StorageMigrationBase$48.run_aroundBody0((StorageMigrationBase$48) args[0], (org.fenlario.header.message.MessageReply) state[1]);
        return null;
    }
}

/*
 * Around-advice closure for StorageMigrationBase$5$1.run: run casts args[0] to the callback, takes
 * the MessageReply from state slot 1, then calls run_aroundBody0.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class StorageMigrationBase$5$1$AjcClosure1 extends AroundClosure {
    public StorageMigrationBase$5$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        StorageMigrationBase$5$1.run_aroundBody0((StorageMigrationBase$5$1) args[0], (org.fenlario.header.message.MessageReply) state[1]);
        return null;
    }
}

/*
 * Closure handed to the AsyncBackupAspect around advice; when the advice proceeds, it runs the
 * reply handling in StorageMigrationBase$10$1.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class StorageMigrationBase$10$1$AjcClosure1 extends AroundClosure {
    public StorageMigrationBase$10$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The callback is taken from args[0] and the reply from slot 1 of the saved state.
        StorageMigrationBase$10$1.run_aroundBody0(
                (StorageMigrationBase$10$1) args[0],
                (MessageReply) state[1]
        );
        return null;
    }
}

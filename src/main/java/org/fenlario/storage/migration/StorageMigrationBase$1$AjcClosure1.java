/*
 * Closure handed to the AsyncBackupAspect around advice; when the advice proceeds, it runs the
 * reply handling in StorageMigrationBase$1.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class StorageMigrationBase$1$AjcClosure1 extends AroundClosure {
    public StorageMigrationBase$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The callback comes from args[0], while the reply is read from slot 1 of the saved state
        // array.
        StorageMigrationBase$1.run_aroundBody0(
                (StorageMigrationBase$1) args[0],
                (MessageReply) state[1]
        );
        return null;
    }
}

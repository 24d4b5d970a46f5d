/*
 * Around-closure for the migration reply callback; run calls run_aroundBody0 with the callback
 * from the run argument and the MessageReply from captured state slot 1.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class KvmMigrateVmWithStorageWorkFlow$4$1$AjcClosure1 extends AroundClosure {
    public KvmMigrateVmWithStorageWorkFlow$4$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        KvmMigrateVmWithStorageWorkFlow$4$1.run_aroundBody0((KvmMigrateVmWithStorageWorkFlow$4$1) args[0],
                (MessageReply) state[1]);
        return null;
    }
}

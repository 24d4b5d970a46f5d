/*
 * Closure given to the AsyncBackupAspect around advice for the snapshot-deletion reply callback.
 * Its run method executes the callback body, taking the callback from args[0] and the reply from
 * stored state slot 1.
 */
package org.fenlario.storage.primary.imagestore.local;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class LocalStorageImageStoreKvmBackend$7$6$1$AjcClosure1 extends AroundClosure {
    public LocalStorageImageStoreKvmBackend$7$6$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        LocalStorageImageStoreKvmBackend$7$6$1.run_aroundBody0((LocalStorageImageStoreKvmBackend$7$6$1) args[0], (MessageReply) state[1]);
        return null;
    }
}

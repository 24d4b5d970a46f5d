/*
 * Closure passed to the AsyncBackup around advice on success. Running it calls
 * success_aroundBody2, which wraps the store-and-advance step in the CompletionSingleCall advice
 * through AjcClosure1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageReply;

public class ZsesPrimaryStorageBase$16$1$1$AjcClosure3 extends AroundClosure {
    public ZsesPrimaryStorageBase$16$1$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ZsesPrimaryStorageBase$16$1$1.success_aroundBody2((ZsesPrimaryStorageBase$16$1$1) args[0], (DeleteSnapshotOnPrimaryStorageReply) this.state[1]);
        return null;
    }
}

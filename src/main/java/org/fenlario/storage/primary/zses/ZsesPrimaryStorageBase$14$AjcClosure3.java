/*
 * Closure handed to the AsyncBackup around advice on success. Running it calls
 * success_aroundBody2, which wraps the actual reply step in the CompletionSingleCall advice
 * through AjcClosure1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;

public class ZsesPrimaryStorageBase$14$AjcClosure3 extends AroundClosure {
    public ZsesPrimaryStorageBase$14$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ZsesPrimaryStorageBase$14.success_aroundBody2((ZsesPrimaryStorageBase$14) args[0], (SyncVolumeSizeOnPrimaryStorageReply) this.state[1]);
        return null;
    }
}

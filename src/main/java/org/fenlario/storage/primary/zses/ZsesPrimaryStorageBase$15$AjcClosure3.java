/*
 * Closure passed to the AsyncBackup around advice on success. Running it calls
 * success_aroundBody2, which puts the CompletionSingleCall advice around the reply step by way of
 * AjcClosure1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.MergeVolumeSnapshotOnPrimaryStorageReply;

public class ZsesPrimaryStorageBase$15$AjcClosure3 extends AroundClosure {
    public ZsesPrimaryStorageBase$15$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ZsesPrimaryStorageBase$15.success_aroundBody2((ZsesPrimaryStorageBase$15) args[0], (MergeVolumeSnapshotOnPrimaryStorageReply) this.state[1]);
        return null;
    }
}

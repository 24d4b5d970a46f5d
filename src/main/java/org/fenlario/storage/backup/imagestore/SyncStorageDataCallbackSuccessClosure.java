/*
 * Around-closure for the sync callback's success path: once the async-backup aspect proceeds, it
 * calls onSuccess with the callback from the proceed arguments and the response captured at
 * state[1].
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.storage.backup.imagestore.ImageStoreBackupStorageCommands.SyncStorageDataRsp;

public class SyncStorageDataCallbackSuccessClosure extends AroundClosure {
    public SyncStorageDataCallbackSuccessClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        SyncStorageDataCallback.onSuccess((SyncStorageDataCallback) args[0], (SyncStorageDataRsp) state[1]);
        return null;
    }
}

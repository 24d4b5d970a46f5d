package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * Carries {callback, error} from fail into onFail once the async-backup aspect proceeds.
 */
public class SyncStorageDataCallbackFailClosure extends AroundClosure {
    public SyncStorageDataCallbackFailClosure(Object[] args) {
        super(args);
    }

    // the target comes from the proceed arguments, the error from the captured state
    public Object run(Object[] args) {
        SyncStorageDataCallback.onFail((SyncStorageDataCallback) args[0], (ErrorCode) state[1]);
        return null;
    }
}

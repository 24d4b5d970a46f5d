/*
 * AspectJ around closure that runs LocalFileSizeCallback's success body when the surrounding
 * advice proceeds.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class LocalFileSizeCallbackAjcClosure3 extends AroundClosure {
    public LocalFileSizeCallbackAjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from run's array, and the GetLocalFileSizeRsp comes from slot 1 of
        // the stored state.
        LocalFileSizeCallback.success_aroundBody2((LocalFileSizeCallback) args[0], (ImageStoreBackupStorageCommands.GetLocalFileSizeRsp) state[1]);
        return null;
    }
}

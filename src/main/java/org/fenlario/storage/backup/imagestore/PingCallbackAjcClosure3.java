/*
 * AspectJ around closure through which AsyncBackupAspect's advice runs PingCallback's success
 * body.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class PingCallbackAjcClosure3 extends AroundClosure {
    public PingCallbackAjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from run's array, and the PingResponse comes from slot 1 of the
        // stored state.
        PingCallback.success_aroundBody2((PingCallback) args[0], (ImageStoreBackupStorageCommands.PingResponse) state[1]);
        return null;
    }
}

/*
 * AspectJ around closure through which AsyncBackupAspect's advice runs PingCallback's fail body.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class PingCallbackAjcClosure1 extends AroundClosure {
    public PingCallbackAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from run's array, and the error comes from slot 1 of the stored
        // state.
        PingCallback.fail_aroundBody0((PingCallback) args[0], (ErrorCode) state[1]);
        return null;
    }
}

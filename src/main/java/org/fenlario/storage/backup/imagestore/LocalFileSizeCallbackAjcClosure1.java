/*
 * AspectJ around closure that runs LocalFileSizeCallback's fail body when the surrounding advice
 * proceeds.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class LocalFileSizeCallbackAjcClosure1 extends AroundClosure {
    public LocalFileSizeCallbackAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback is taken from the array passed to run, and the error from slot 1 of the
        // stored state.
        LocalFileSizeCallback.fail_aroundBody0((LocalFileSizeCallback) args[0], (ErrorCode) state[1]);
        return null;
    }
}

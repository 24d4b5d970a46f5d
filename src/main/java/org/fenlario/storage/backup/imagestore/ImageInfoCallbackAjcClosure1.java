/*
 * AspectJ around closure through which AsyncBackupAspect's advice runs ImageInfoCallback's fail
 * body.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ImageInfoCallbackAjcClosure1 extends AroundClosure {
    public ImageInfoCallbackAjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The callback comes from the array given to run, while the error is read from slot 1 of
        // the array stored at construction.
        ImageInfoCallback.fail_aroundBody0((ImageInfoCallback) args[0], (ErrorCode) state[1]);
        return null;
    }
}

/*
 * AspectJ around closure for UploadFileCallback.fail: run takes the callback from its args[0] and
 * the ErrorCode from captured state[1], then runs fail_aroundBody0.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class UploadFileCallback$AjcClosure1 extends AroundClosure {
    public UploadFileCallback$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        UploadFileCallback.fail_aroundBody0((UploadFileCallback) args[0], (ErrorCode) state[1]);
        return null;
    }
}

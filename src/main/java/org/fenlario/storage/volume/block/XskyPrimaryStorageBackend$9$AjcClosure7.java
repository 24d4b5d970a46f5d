/*
 * Closure the aspect runs to reach fail_aroundBody6. It casts args[0] to the access-path callback
 * and state slot 1 to the error code, and returns null.
 */
package org.fenlario.storage.volume.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class XskyPrimaryStorageBackend$9$AjcClosure7 extends AroundClosure {
    public XskyPrimaryStorageBackend$9$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        XskyPrimaryStorageBackend$9.fail_aroundBody6((XskyPrimaryStorageBackend$9)args[0], (ErrorCode) this.state[1]);
        return null;
    }
}

/*
 * Closure for the outer rollback failure step. run casts the first argument to the callback and
 * the second stored state entry to the error code, then calls fail_aroundBody6.
 */
package org.fenlario.storage.volume.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class XskyPrimaryStorageBackend$7$1$1$AjcClosure7 extends AroundClosure {
    public XskyPrimaryStorageBackend$7$1$1$AjcClosure7(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        XskyPrimaryStorageBackend$7$1$1.fail_aroundBody6((XskyPrimaryStorageBackend$7$1$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}

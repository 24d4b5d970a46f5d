/*
 * Closure for the innermost delete-snapshot failure step. run casts the first argument to the
 * callback and the second stored state entry to the error code, then calls fail_aroundBody4.
 */
package org.fenlario.storage.volume.block;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class XskyPrimaryStorageBackend$6$AjcClosure5 extends AroundClosure {
    public XskyPrimaryStorageBackend$6$AjcClosure5(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        XskyPrimaryStorageBackend$6.fail_aroundBody4((XskyPrimaryStorageBackend$6)args[0], (ErrorCode)state[1]);
        return null;
    }
}

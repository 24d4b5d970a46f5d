/*
 * Closure that calls ZsesPrimaryStorageBase$18.fail_aroundBody6 with the object in args[0] and the
 * error code from slot 1, returning null.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$18$AjcClosure7 extends AroundClosure {
    public ZsesPrimaryStorageBase$18$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase$18.fail_aroundBody6((ZsesPrimaryStorageBase$18)args[0],(ErrorCode) state[1]);
        return null;
    }
}

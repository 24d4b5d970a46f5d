/*
 * Closure that fail hands to the async-backup advice. run proceeds into fail_aroundBody6, which
 * applies the single-call advice before the trigger is failed, and returns null because fail is
 * void.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$9$1$1$AjcClosure7 extends AroundClosure {
    public ZsesPrimaryStorageBase$9$1$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase$9$1$1.fail_aroundBody6((ZsesPrimaryStorageBase$9$1$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

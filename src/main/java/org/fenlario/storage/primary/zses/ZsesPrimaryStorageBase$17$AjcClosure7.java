/*
 * Outer closure of the revert failure path; the async-backup advice runs it to enter the
 * single-call layer around the error body.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$17$AjcClosure7 extends AroundClosure {
    public ZsesPrimaryStorageBase$17$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase$17.fail_aroundBody6((ZsesPrimaryStorageBase$17)args[0],(ErrorCode) state[1]);
        return null;
    }
}

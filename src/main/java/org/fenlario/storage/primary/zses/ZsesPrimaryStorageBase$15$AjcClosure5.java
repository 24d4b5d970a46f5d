/*
 * Innermost fail closure. Running it gives the completion and captured ErrorCode to
 * fail_aroundBody4, which replies to the merge message with that error.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$15$AjcClosure5 extends AroundClosure {
    public ZsesPrimaryStorageBase$15$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ZsesPrimaryStorageBase$15.fail_aroundBody4((ZsesPrimaryStorageBase$15) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}

/*
 * Innermost fail closure. Running it hands the completion and the captured ErrorCode to
 * fail_aroundBody4, which fails the flow trigger with that error.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$16$1$1$AjcClosure5 extends AroundClosure {
    public ZsesPrimaryStorageBase$16$1$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ZsesPrimaryStorageBase$16$1$1.fail_aroundBody4((ZsesPrimaryStorageBase$16$1$1) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}

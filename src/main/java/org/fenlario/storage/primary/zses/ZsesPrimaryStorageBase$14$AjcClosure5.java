/*
 * Innermost fail closure. Running it passes the completion and the captured ErrorCode to
 * fail_aroundBody4, which sends an error reply for the message.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$14$AjcClosure5 extends AroundClosure {
    public ZsesPrimaryStorageBase$14$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ZsesPrimaryStorageBase$14.fail_aroundBody4((ZsesPrimaryStorageBase$14) args[0], (ErrorCode) this.state[1]);
        return null;
    }
}

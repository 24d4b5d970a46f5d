/*
 * Lets the single-call guard advice on the ISO download completion's failure path proceed into the
 * plain failure body, which fails the flow trigger with the code.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$12$1$1$AjcClosure5 extends AroundClosure {
    public ZsesPrimaryStorageBase$12$1$1$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase$12$1$1.fail_aroundBody4((ZsesPrimaryStorageBase$12$1$1) args[0], (ErrorCode) state[1]);
        return null;
    }
}

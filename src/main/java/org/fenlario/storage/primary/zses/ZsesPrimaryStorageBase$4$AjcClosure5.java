/*
 * Inner failure closure of ZsesPrimaryStorageBase$4, given to the single-call advice. Its run
 * takes the completion from args[0] and the error code from state[1], then calls fail_aroundBody4.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$4$AjcClosure5 extends AroundClosure {

    public ZsesPrimaryStorageBase$4$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        ZsesPrimaryStorageBase$4.fail_aroundBody4((ZsesPrimaryStorageBase$4)args[0],(ErrorCode)state[1]);
        return null;
    }
}

/*
 * Closure whose run passes the ZsesPrimaryStorageBase$8 instance from args[0] and the ErrorCode
 * from state[1] to fail_aroundBody4, then returns null.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$8$AjcClosure5 extends AroundClosure {

    public ZsesPrimaryStorageBase$8$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        ZsesPrimaryStorageBase$8.fail_aroundBody4((ZsesPrimaryStorageBase$8)args[0],(ErrorCode)state[1]);
        return null;
    }
}

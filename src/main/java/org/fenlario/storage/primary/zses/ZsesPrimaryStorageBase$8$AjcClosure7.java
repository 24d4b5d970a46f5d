/*
 * Closure whose run hands fail_aroundBody6 the ZsesPrimaryStorageBase$8 instance taken from
 * args[0] and the ErrorCode held in state[1], then returns null.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$8$AjcClosure7 extends AroundClosure {

    public ZsesPrimaryStorageBase$8$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        ZsesPrimaryStorageBase$8.fail_aroundBody6((ZsesPrimaryStorageBase$8)args[0],(ErrorCode)state[1]);
        return null;
    }
}

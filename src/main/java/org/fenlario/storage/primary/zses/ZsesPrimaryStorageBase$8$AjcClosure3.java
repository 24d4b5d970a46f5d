/*
 * Closure whose run passes the ZsesPrimaryStorageBase$8 instance from args[0] and the
 * InstantiateVolumeOnPrimaryStorageReply from state[1] to success_aroundBody2. It returns null as
 * the advice result.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;

public class ZsesPrimaryStorageBase$8$AjcClosure3 extends AroundClosure {

    public ZsesPrimaryStorageBase$8$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        ZsesPrimaryStorageBase$8.success_aroundBody2((ZsesPrimaryStorageBase$8)args[0],(InstantiateVolumeOnPrimaryStorageReply)state[1]);
        return null;
    }
}

/*
 * Closure whose run casts args[0] to ZsesPrimaryStorageBase$8 and state[1], the second slot of the
 * constructor array, to an InstantiateVolumeOnPrimaryStorageReply. It calls success_aroundBody0
 * with them and returns null.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageReply;

public class ZsesPrimaryStorageBase$8$AjcClosure1 extends AroundClosure {

    public ZsesPrimaryStorageBase$8$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        ZsesPrimaryStorageBase$8.success_aroundBody0((ZsesPrimaryStorageBase$8)args[0],(InstantiateVolumeOnPrimaryStorageReply)state[1]);
        return null;
    }
}

/*
 * AspectJ around closure at the innermost success level. Running it takes the completion from
 * args[0] and the reply from its captured state slot 1, then calls success_aroundBody0, which
 * sends that reply on the bus.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.SyncVolumeSizeOnPrimaryStorageReply;

public class ZsesPrimaryStorageBase$14$AjcClosure1 extends AroundClosure {
    public ZsesPrimaryStorageBase$14$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        ZsesPrimaryStorageBase$14.success_aroundBody0((ZsesPrimaryStorageBase$14) args[0], (SyncVolumeSizeOnPrimaryStorageReply) this.state[1]);
        return null;
    }
}

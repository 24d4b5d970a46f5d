/*
 * Inner success closure of ZsesPrimaryStorageBase$4, given to the CompletionSingleCallAspect
 * advice. Its run takes the completion from args[0] and the reply from state[1], then calls
 * success_aroundBody0.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.TakeSnapshotReply;

public class ZsesPrimaryStorageBase$4$AjcClosure1 extends AroundClosure {

    public ZsesPrimaryStorageBase$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        ZsesPrimaryStorageBase$4.success_aroundBody0((ZsesPrimaryStorageBase$4)args[0],(TakeSnapshotReply)state[1]);
        return null;
    }
}

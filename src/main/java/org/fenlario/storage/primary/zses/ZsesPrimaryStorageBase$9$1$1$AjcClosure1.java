/*
 * AspectJ closure that, when the single-call advice proceeds, runs success_aroundBody0 of the
 * delete-volume completion. The completion comes from the proceed arguments (args[0]), and the
 * reply from the state captured at construction (state[1]).
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageReply;

public class ZsesPrimaryStorageBase$9$1$1$AjcClosure1 extends AroundClosure {
    public ZsesPrimaryStorageBase$9$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase$9$1$1.success_aroundBody0((ZsesPrimaryStorageBase$9$1$1) args[0], (DeleteVolumeOnPrimaryStorageReply) state[1]);
        return null;
    }
}

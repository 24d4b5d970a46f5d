/*
 * Innermost closure of the revert completion's success path; the single-call advice runs it to
 * reach the body that forwards the backend's reply.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;

public class ZsesPrimaryStorageBase$17$AjcClosure1 extends AroundClosure {
    public ZsesPrimaryStorageBase$17$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase$17.success_aroundBody0((ZsesPrimaryStorageBase$17)args[0],(RevertVolumeFromSnapshotOnPrimaryStorageReply) state[1]);
        return null;
    }
}

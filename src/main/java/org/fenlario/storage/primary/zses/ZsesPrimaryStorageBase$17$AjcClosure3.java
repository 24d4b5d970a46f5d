/*
 * Outer closure of the revert success path; the async-backup advice runs it to enter the layer
 * that applies single-call advice around the reply body.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageReply;

public class ZsesPrimaryStorageBase$17$AjcClosure3 extends AroundClosure {
    public ZsesPrimaryStorageBase$17$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase$17.success_aroundBody2((ZsesPrimaryStorageBase$17)args[0],(RevertVolumeFromSnapshotOnPrimaryStorageReply) state[1]);
        return null;
    }
}

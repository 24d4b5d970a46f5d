/*
 * Carries an intercepted handle call for a RevertVolumeFromSnapshotOnPrimaryStorageMsg; run
 * recasts state positions zero to two as backend, message and join point and forwards them to
 * handle_aroundBody16, returning null.
 */
package org.fenlario.storage.volume.block;

public class XskyPrimaryStorageBackend$AjcClosure17  extends org.aspectj.runtime.internal.AroundClosure {

    public XskyPrimaryStorageBackend$AjcClosure17(Object[] state) {
        super(state);
    }


    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        XskyPrimaryStorageBackend.handle_aroundBody16((XskyPrimaryStorageBackend) state[0], (org.fenlario.header.storage.primary.RevertVolumeFromSnapshotOnPrimaryStorageMsg) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}

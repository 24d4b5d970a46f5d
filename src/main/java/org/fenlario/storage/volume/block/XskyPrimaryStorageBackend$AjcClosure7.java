/*
 * Resumes handling of a DeleteVolumeOnPrimaryStorageMsg for an around aspect: run ignores its
 * args, unpacks backend, message and join point from state and calls handle_aroundBody6, returning
 * null.
 */
package org.fenlario.storage.volume.block;

public class XskyPrimaryStorageBackend$AjcClosure7  extends org.aspectj.runtime.internal.AroundClosure {

    public XskyPrimaryStorageBackend$AjcClosure7(Object[] state) {
        super(state);
    }


    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        XskyPrimaryStorageBackend.handle_aroundBody6((XskyPrimaryStorageBackend) state[0], (org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}

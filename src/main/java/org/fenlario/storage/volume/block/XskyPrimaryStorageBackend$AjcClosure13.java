/*
 * Lets an around aspect resume handling of a DeleteSnapshotOnPrimaryStorageMsg: run casts the
 * stored state to backend, message and join point, calls handle_aroundBody12 and returns null,
 * ignoring its args.
 */
package org.fenlario.storage.volume.block;

public class XskyPrimaryStorageBackend$AjcClosure13  extends org.aspectj.runtime.internal.AroundClosure {

    public XskyPrimaryStorageBackend$AjcClosure13(Object[] state) {
        super(state);
    }


    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        XskyPrimaryStorageBackend.handle_aroundBody12((XskyPrimaryStorageBackend) state[0], (org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}

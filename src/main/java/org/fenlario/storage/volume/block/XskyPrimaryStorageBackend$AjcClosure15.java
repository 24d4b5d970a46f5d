/*
 * Resumes an intercepted deleteSnapshotOnPrimaryStorage call by unpacking backend, message,
 * NoErrorCompletion and join point from state into handle-free aroundBody14; the array order must
 * match these indices, or a cast throws ClassCastException.
 */
package org.fenlario.storage.volume.block;

public class XskyPrimaryStorageBackend$AjcClosure15  extends org.aspectj.runtime.internal.AroundClosure {

    public XskyPrimaryStorageBackend$AjcClosure15(Object[] state) {
        super(state);
    }


    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        XskyPrimaryStorageBackend.deleteSnapshotOnPrimaryStorage_aroundBody14((XskyPrimaryStorageBackend) state[0], (org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg) state[1], (org.fenlario.header.core.NoErrorCompletion) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}

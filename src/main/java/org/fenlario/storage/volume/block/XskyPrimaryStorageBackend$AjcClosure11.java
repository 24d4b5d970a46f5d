/*
 * Lets an around aspect resume a takeSnapshot call: run ignores its args parameter, casts state
 * back to backend, TakeSnapshotMsg, NoErrorCompletion and join point, and invokes
 * takeSnapshot_aroundBody10, returning null.
 */
package org.fenlario.storage.volume.block;

public class XskyPrimaryStorageBackend$AjcClosure11  extends org.aspectj.runtime.internal.AroundClosure {

    public XskyPrimaryStorageBackend$AjcClosure11(Object[] state) {
        super(state);
    }


    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        XskyPrimaryStorageBackend.takeSnapshot_aroundBody10((XskyPrimaryStorageBackend) state[0], (org.fenlario.header.storage.primary.TakeSnapshotMsg) state[1], (org.fenlario.header.core.NoErrorCompletion) state[2], (org.aspectj.lang.JoinPoint) state[3]);
        return null;
    }
}

/*
 * Holds an intercepted handle call for a TakeSnapshotMsg; run recasts state to backend, message
 * and join point, passes them to handle_aroundBody8 and returns null.
 */
package org.fenlario.storage.volume.block;

public class XskyPrimaryStorageBackend$AjcClosure9  extends org.aspectj.runtime.internal.AroundClosure {

    public XskyPrimaryStorageBackend$AjcClosure9(Object[] state) {
        super(state);
    }


    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        XskyPrimaryStorageBackend.handle_aroundBody8((XskyPrimaryStorageBackend) state[0], (org.fenlario.header.storage.primary.TakeSnapshotMsg) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}

/*
 * Carries an intercepted handle call for an InstantiateVolumeOnPrimaryStorageMsg; run casts state
 * back to backend, message and join point, forwards them to handle_aroundBody4 and returns null.
 */
package org.fenlario.storage.volume.block;

public class XskyPrimaryStorageBackend$AjcClosure5  extends org.aspectj.runtime.internal.AroundClosure {

    public XskyPrimaryStorageBackend$AjcClosure5(Object[] state) {
        super(state);
    }


    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        XskyPrimaryStorageBackend.handle_aroundBody4((XskyPrimaryStorageBackend) state[0], (org.fenlario.header.storage.primary.InstantiateVolumeOnPrimaryStorageMsg) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}

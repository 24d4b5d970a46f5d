/*
 * Holds the arguments of an intercepted handle call for a ResizeVolumeOnPrimaryStorageMsg; run
 * casts them out of state, calls handle_aroundBody18 with backend, message and join point, and
 * returns null.
 */
package org.fenlario.storage.volume.block;

public class XskyPrimaryStorageBackend$AjcClosure19  extends org.aspectj.runtime.internal.AroundClosure {

    public XskyPrimaryStorageBackend$AjcClosure19(Object[] state) {
        super(state);
    }


    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        XskyPrimaryStorageBackend.handle_aroundBody18((XskyPrimaryStorageBackend) state[0], (org.fenlario.header.storage.primary.ResizeVolumeOnPrimaryStorageMsg) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}

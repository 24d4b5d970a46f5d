/*
 * Resumes handling of a GetAccessPathMsg for an around aspect: run unpacks backend, message and
 * join point from state, calls handle_aroundBody20 and always returns null.
 */
package org.fenlario.storage.volume.block;

public class XskyPrimaryStorageBackend$AjcClosure21  extends org.aspectj.runtime.internal.AroundClosure {

    public XskyPrimaryStorageBackend$AjcClosure21(Object[] state) {
        super(state);
    }


    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        XskyPrimaryStorageBackend.handle_aroundBody20((XskyPrimaryStorageBackend) state[0], (org.fenlario.header.volume.block.GetAccessPathMsg) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}

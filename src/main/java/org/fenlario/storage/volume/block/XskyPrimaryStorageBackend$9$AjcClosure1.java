/*
 * Closure the aspect runs to reach success_aroundBody0. It casts args[0] to the access-path
 * callback and state slot 1 to that callback's response, and returns null.
 */
package org.fenlario.storage.volume.block;

import org.aspectj.runtime.internal.AroundClosure;

public class XskyPrimaryStorageBackend$9$AjcClosure1 extends AroundClosure {
    public XskyPrimaryStorageBackend$9$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        XskyPrimaryStorageBackend$9.success_aroundBody0((XskyPrimaryStorageBackend$9)args[0], (XskyPrimaryStorageBackend.GetAccessPathRsp) this.state[1]);
        return null;
    }
}

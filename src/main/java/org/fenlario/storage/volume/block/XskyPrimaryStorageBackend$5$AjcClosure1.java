/*
 * Closure whose run casts its first argument to the chain-advancing callback and calls
 * done_aroundBody0, the innermost body, then returns null.
 */
package org.fenlario.storage.volume.block;

import org.aspectj.runtime.internal.AroundClosure;

public class XskyPrimaryStorageBackend$5$AjcClosure1 extends AroundClosure {
    public XskyPrimaryStorageBackend$5$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        XskyPrimaryStorageBackend$5.done_aroundBody0((XskyPrimaryStorageBackend$5)args[0]);
        return null;
    }
}

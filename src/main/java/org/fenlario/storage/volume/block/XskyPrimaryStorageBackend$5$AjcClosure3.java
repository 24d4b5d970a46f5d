/*
 * Closure whose run casts its first argument to the chain-advancing callback and calls
 * done_aroundBody2, which wraps the innermost body in another around advice.
 */
package org.fenlario.storage.volume.block;

import org.aspectj.runtime.internal.AroundClosure;

public class XskyPrimaryStorageBackend$5$AjcClosure3 extends AroundClosure {
    public XskyPrimaryStorageBackend$5$AjcClosure3(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        XskyPrimaryStorageBackend$5.done_aroundBody2((XskyPrimaryStorageBackend$5)args[0]);
        return null;
    }
}

/*
 * Closure at the innermost success layer of ZsesKvmBackend$24. run calls success_aroundBody0, the
 * real success body, with the callback from the run arguments and the ImageCacheInventory from
 * captured index 1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheInventory;

public class ZsesKvmBackend$24$AjcClosure1 extends AroundClosure {
    public ZsesKvmBackend$24$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesKvmBackend$24.success_aroundBody0((ZsesKvmBackend$24) args[0], (ImageCacheInventory) state[1]);
        return null;
    }
}

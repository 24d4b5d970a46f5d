/*
 * Closure at the outer success layer: the async-backup advice runs it to reach
 * success_aroundBody2, which wraps the real body in single-call advice. The cache inventory is
 * read from captured index 1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.primary.ImageCacheInventory;

public class ZsesKvmBackend$24$AjcClosure3 extends AroundClosure {
    public ZsesKvmBackend$24$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesKvmBackend$24.success_aroundBody2((ZsesKvmBackend$24) args[0], (ImageCacheInventory) state[1]);
        return null;
    }
}

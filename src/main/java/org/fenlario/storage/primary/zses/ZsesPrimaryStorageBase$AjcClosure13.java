/*
 * Closure for pingHook. run calls pingHook_aroundBody12 with the storage object, the completion
 * and the join point from captured state slots 0, 1 and 2, and returns null because the hook has
 * no direct result.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class ZsesPrimaryStorageBase$AjcClosure13 extends AroundClosure {
    public ZsesPrimaryStorageBase$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase.pingHook_aroundBody12((ZsesPrimaryStorageBase) state[0], (Completion) state[1], (JoinPoint) state[2]);
        return null;
    }
}

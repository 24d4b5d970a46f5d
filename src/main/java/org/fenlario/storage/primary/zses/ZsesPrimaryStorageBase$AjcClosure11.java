/*
 * Closure for connectHook. run calls connectHook_aroundBody10 with the storage object, the connect
 * parameters, the completion and the join point, all taken from captured state slots 0 to 3. It
 * ignores the proceed arguments and returns null.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.storage.primary.PrimaryStorageBase;

public class ZsesPrimaryStorageBase$AjcClosure11 extends AroundClosure {
    public ZsesPrimaryStorageBase$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase.connectHook_aroundBody10((ZsesPrimaryStorageBase) state[0], (PrimaryStorageBase.ConnectParam) state[1], (Completion) state[2], (JoinPoint) state[3]);
        return null;
    }
}

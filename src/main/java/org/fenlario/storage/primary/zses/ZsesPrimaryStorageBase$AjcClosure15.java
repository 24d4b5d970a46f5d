/*
 * Closure for syncPhysicalCapacity. run calls syncPhysicalCapacity_aroundBody14 with the storage
 * object, the ReturnValueCompletion and the join point from state slots 0 to 2, ignoring the
 * proceed arguments. run itself returns null.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;

public class ZsesPrimaryStorageBase$AjcClosure15 extends AroundClosure {
    public ZsesPrimaryStorageBase$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase.syncPhysicalCapacity_aroundBody14((ZsesPrimaryStorageBase) state[0], (ReturnValueCompletion) state[1], (JoinPoint) state[2]);
        return null;
    }
}

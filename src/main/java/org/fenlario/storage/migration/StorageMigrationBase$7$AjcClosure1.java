/*
 * Closure that AsyncSafeAspect invokes to run StorageMigrationBase$7.lambda$0_aroundBody0: it
 * reads the instance, error list, psUuid, WhileCompletion and join point from its stored state by
 * position and passes them on.
 */
package org.fenlario.storage.migration;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class StorageMigrationBase$7$AjcClosure1
extends AroundClosure {
    public StorageMigrationBase$7$AjcClosure1(Object[] paramsEscape) {
        super(paramsEscape);
    }

    public Object run(Object[] paramsEscape) {
        // The positions must match the array that the caller stores in the closure; any mismatch
        // throws ClassCastException here.
        StorageMigrationBase$7 AsyncSafe_this = (StorageMigrationBase$7)this.state[0];
        List errors = (List)this.state[1];
        String psUuid = (String)this.state[2];
        WhileCompletion wc = (WhileCompletion)this.state[3];
        JoinPoint passInUnsafe = (JoinPoint)this.state[4];
        StorageMigrationBase$7.lambda$0_aroundBody0(AsyncSafe_this, errors, psUuid, wc, passInUnsafe);
        return null;
    }
}

/*
 * Closure that the transaction aspect's around advice runs to proceed with the wrapped work, which
 * here is MevocoManagerImpl$42.queryImages.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoManagerImpl$42$AjcClosure1 extends AroundClosure {
    public MevocoManagerImpl$42$AjcClosure1(Object[] objectArray) {
        super(objectArray);
    }

    @Override
    public Object run(Object[] objectArray) {
        Object[] objectArray2 = this.state;
        // objectArray[0] must be the MevocoManagerImpl$42 instance that call() places in the
        // argument array.
        return MevocoManagerImpl$42.queryImages((MevocoManagerImpl$42) objectArray[0]);
    }
}

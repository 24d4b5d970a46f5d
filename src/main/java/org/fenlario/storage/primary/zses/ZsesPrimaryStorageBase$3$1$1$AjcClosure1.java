/*
 * Around-advice closure whose run method calls ZsesPrimaryStorageBase$3$1$1.success_aroundBody0,
 * the innermost success body, with the callback from run's slot 0 and the install path from state
 * slot 1.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesPrimaryStorageBase$3$1$1$AjcClosure1 extends AroundClosure {

    public ZsesPrimaryStorageBase$3$1$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ZsesPrimaryStorageBase$3$1$1.success_aroundBody0((ZsesPrimaryStorageBase$3$1$1) args[0], (String) state[1]);
        return null;
    }
}

/*
 * Around-advice closure whose run method calls ZsesPrimaryStorageBase$2.done_aroundBody0, the
 * innermost done body, with the callback taken from slot 0 of the run arguments.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesPrimaryStorageBase$2$AjcClosure1 extends AroundClosure {

    public ZsesPrimaryStorageBase$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ZsesPrimaryStorageBase$2.done_aroundBody0((ZsesPrimaryStorageBase$2) args[0]);
        return null;
    }
}

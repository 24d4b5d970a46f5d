/*
 * Around-advice closure whose run method calls ZsesPrimaryStorageBase$2.done_aroundBody2, the
 * CompletionSingleCallAspect stage, with the callback taken from slot 0 of the run arguments.
 */
package org.fenlario.storage.primary.zses;

import org.aspectj.runtime.internal.AroundClosure;

public class ZsesPrimaryStorageBase$2$AjcClosure3 extends AroundClosure {

    public ZsesPrimaryStorageBase$2$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        ZsesPrimaryStorageBase$2.done_aroundBody2((ZsesPrimaryStorageBase$2) args[0]);
        return null;
    }
}

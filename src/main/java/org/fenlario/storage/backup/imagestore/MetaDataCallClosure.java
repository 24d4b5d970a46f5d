/*
 * Closure whose run calls MetaDataCall.call_aroundBody0 on the MetaDataCall passed as the first
 * run argument and returns that call's result.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.runtime.internal.AroundClosure;

public class MetaDataCallClosure extends AroundClosure {
    public MetaDataCallClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        return MetaDataCall.call_aroundBody0((MetaDataCall) args[0]);
    }
}

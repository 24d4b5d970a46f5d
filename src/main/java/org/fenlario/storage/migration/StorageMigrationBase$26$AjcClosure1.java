/*
 * Around-advice closure that passes three things to the handler's static body: the handler from
 * the run arguments, and the error code and data map from its stored state. It returns null.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageMigrationBase$26$AjcClosure1 extends AroundClosure {

    public StorageMigrationBase$26$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        StorageMigrationBase$26.handle_aroundBody0((StorageMigrationBase$26)args[0], (ErrorCode)state[1], (Map)state[2]);
        return null;
    }
}

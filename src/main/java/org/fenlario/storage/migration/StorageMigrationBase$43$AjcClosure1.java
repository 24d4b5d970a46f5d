/*
 * Around-advice closure for StorageMigrationBase$43.handle: run casts args[0] to the handler,
 * takes the error code from state slot 1 and the data map from slot 2, then calls the body.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageMigrationBase$43$AjcClosure1 extends AroundClosure {
    public StorageMigrationBase$43$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        StorageMigrationBase$43.handle_aroundBody0((StorageMigrationBase$43) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1], (java.util.Map) state[2]);
        return null;
    }
}

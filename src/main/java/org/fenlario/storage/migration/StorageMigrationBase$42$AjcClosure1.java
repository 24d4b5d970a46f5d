/*
 * Around-advice closure for StorageMigrationBase$42.handle: run takes the handler from args[0] and
 * the data map from stored state slot 1, then calls the handler's body.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageMigrationBase$42$AjcClosure1 extends AroundClosure {
    public StorageMigrationBase$42$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        StorageMigrationBase$42.handle_aroundBody0((StorageMigrationBase$42) args[0], (java.util.Map) state[1]);
        return null;
    }
}

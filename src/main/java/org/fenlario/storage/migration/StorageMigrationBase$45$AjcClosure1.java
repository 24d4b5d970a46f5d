/*
 * Around-advice closure for StorageMigrationBase$45.handle: run takes the handler from args[0] and
 * the flow data map from state slot 1, then calls the body.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageMigrationBase$45$AjcClosure1 extends AroundClosure {
    public StorageMigrationBase$45$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        StorageMigrationBase$45.handle_aroundBody0((StorageMigrationBase$45) args[0], (java.util.Map) state[1]);
        return null;
    }
}

/*
 * Around-advice closure for StorageMigrationBase$47.Finally: run takes the handler from args[0]
 * and calls its body, which needs no further state.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageMigrationBase$47$AjcClosure1 extends AroundClosure {
    public StorageMigrationBase$47$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        StorageMigrationBase$47.Finally_aroundBody0((StorageMigrationBase$47) args[0]);
        return null;
    }
}

/*
 * Around-advice closure for StorageMigrationBase$44.Finally: run takes the handler from args[0]
 * and calls its body, which needs no other state.
 */
package org.fenlario.storage.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageMigrationBase$44$AjcClosure1 extends AroundClosure {
    public StorageMigrationBase$44$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        StorageMigrationBase$44.Finally_aroundBody0((StorageMigrationBase$44) args[0]);
        return null;
    }
}

/*
 * Closure handed to the AsyncBackupAspect around advice; when the advice proceeds, it runs the
 * done handling in StorageMigrationBase$14.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageMigrationBase$14$AjcClosure1 extends AroundClosure {
    public StorageMigrationBase$14$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // The handler comes from args[0] and the flow data map from slot 1 of the saved state.
        StorageMigrationBase$14.handle_aroundBody0(
                (StorageMigrationBase$14) args[0],
                (Map) state[1]
        );
        return null;
    }
}

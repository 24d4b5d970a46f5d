/*
 * Around-advice closure that takes the handler from the run arguments and the data map from its
 * stored state, then calls the handler's static body.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class StorageMigrationBase$25$AjcClosure1 extends AroundClosure {

    public StorageMigrationBase$25$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        StorageMigrationBase$25.handle_aroundBody0((StorageMigrationBase$25)args[0], (Map)state[1]);
        return null;
    }
}

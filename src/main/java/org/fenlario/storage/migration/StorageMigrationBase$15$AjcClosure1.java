/*
 * Closure handed to the around advice for StorageMigrationBase$15; when the advice proceeds, it
 * calls handleBody with the handler, an error code and the flow data.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageMigrationBase$15$AjcClosure1 extends AroundClosure {
    public StorageMigrationBase$15$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        // It reads two state slots, the ErrorCode from slot 1 and the Map from slot 2, with the
        // handler from args[0].
        StorageMigrationBase$15.handleBody(
                (StorageMigrationBase$15) args[0],
                (ErrorCode) state[1],
                (Map) state[2]
        );
        return null;
    }
}

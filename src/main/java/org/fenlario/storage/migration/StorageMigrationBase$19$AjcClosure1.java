/*
 * Closure handed to the async-backup around advice for StorageMigrationBase$19.handle: run
 * forwards args[0] as the handler and state[1], state[2] as error code and data, matching the
 * {this, errCode, data} array, and returns null.
 */
package org.fenlario.storage.migration;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class StorageMigrationBase$19$AjcClosure1 extends AroundClosure {
    public StorageMigrationBase$19$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        StorageMigrationBase$19.handle_aroundBody0((StorageMigrationBase$19) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}

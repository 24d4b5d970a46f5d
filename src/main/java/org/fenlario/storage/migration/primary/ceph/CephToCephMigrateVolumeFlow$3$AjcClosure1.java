/*
 * Closure that the around advice calls to run the real body of the error handler's handle method.
 */
package org.fenlario.storage.migration.primary.ceph;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class CephToCephMigrateVolumeFlow$3$AjcClosure1 extends AroundClosure {
    public CephToCephMigrateVolumeFlow$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The handler comes from args[0], while the error code and data come from state[1] and
        // state[2], matching the array {this, errCode, data} built in handle.
        CephToCephMigrateVolumeFlow$3.handle_aroundBody0((CephToCephMigrateVolumeFlow$3) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}

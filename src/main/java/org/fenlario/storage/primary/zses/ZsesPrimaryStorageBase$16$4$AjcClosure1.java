/*
 * Closure that the async-backup around advice runs to execute the error handler's body with the
 * stored error code and data map.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$16$4$AjcClosure1 extends AroundClosure {
    public ZsesPrimaryStorageBase$16$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 1 and 2 of the construction array hold the error code and the data map, in the
        // order handle builds them.
        ZsesPrimaryStorageBase$16$4.handle_aroundBody0((ZsesPrimaryStorageBase$16$4)args[0],(ErrorCode) state[1],(Map) state[2]);
        return null;
    }
}

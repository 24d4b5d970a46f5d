/*
 * Closure that the error handler passes to the async-backup advice. run calls handle_aroundBody0
 * with the handler from args[0] and with the error code and data map from state[1] and state[2].
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesPrimaryStorageBase$9$4$AjcClosure1 extends AroundClosure {
    public ZsesPrimaryStorageBase$9$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ZsesPrimaryStorageBase$9$4.handle_aroundBody0((ZsesPrimaryStorageBase$9$4) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}

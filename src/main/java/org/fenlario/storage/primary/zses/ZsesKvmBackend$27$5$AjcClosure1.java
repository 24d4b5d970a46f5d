/*
 * Around-closure that the AsyncBackup aspect proceeds into. It calls
 * ZsesKvmBackend$27$5.handle_aroundBody0 with the handler from args[0] and the error code and data
 * map from state slots 1 and 2.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ZsesKvmBackend$27$5$AjcClosure1 extends AroundClosure {
    public ZsesKvmBackend$27$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        ZsesKvmBackend$27$5.handle_aroundBody0((ZsesKvmBackend$27$5) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}

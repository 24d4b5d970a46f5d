/*
 * AroundClosure that runs SyncImageErrorHandler.handle_aroundBody0 with the handler from args[0],
 * the error code from state[1] and the flow data from state[2], and returns null.
 */
package org.fenlario.storage.backup.imagestore;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class SyncImageErrorClosure extends AroundClosure {
    public SyncImageErrorClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SyncImageErrorHandler.handle_aroundBody0((SyncImageErrorHandler) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}

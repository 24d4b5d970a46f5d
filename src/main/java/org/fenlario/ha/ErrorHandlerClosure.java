/*
 * Closure given to AsyncBackupAspect by SyncChainErrorHandler.handle; running it calls handleBody
 * with the handler from run's arguments and the error code and flow data held in its state at
 * indexes one and two.
 */
package org.fenlario.ha;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class ErrorHandlerClosure extends AroundClosure {
    public ErrorHandlerClosure(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SyncChainErrorHandler.handleBody((SyncChainErrorHandler) args[0],
                (ErrorCode) state[1],
                (Map) state[2]);
        return null;
    }
}

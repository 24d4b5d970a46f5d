/*
 * Lets the AsyncBackup around advice proceed into VmInstanceCreateFailedHandler.handleBody.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VmInstanceCreateFailedHandlerClosure extends AroundClosure {
    public VmInstanceCreateFailedHandlerClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        // The receiver comes from args[0]; the error code and data come from state[1] and
        // state[2], as packed by handle.
        VmInstanceCreateFailedHandler.handleBody((VmInstanceCreateFailedHandler) args[0],
                (ErrorCode) state[1],
                (Map) state[2]
        );

        return null;
    }
}

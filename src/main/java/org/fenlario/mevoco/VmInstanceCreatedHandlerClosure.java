/*
 * Lets the AsyncBackup around advice proceed into VmInstanceCreatedHandler.handleBody.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class VmInstanceCreatedHandlerClosure extends AroundClosure {
    public VmInstanceCreatedHandlerClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        // The receiver comes from args[0], which the advice supplies; the flow data comes from
        // state[1].
        VmInstanceCreatedHandler.handleBody((VmInstanceCreatedHandler) args[0],
                (Map) state[1]
        );

        return null;
    }
}

/*
 * Holds the call for the error-handler body of MevocoVmInstanceBase$9 so around advice can run it
 * later; run reads the handler from its arguments and the error code and data map from stored
 * state indexes 1 and 2.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVmInstanceBase$9$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$9$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase$9.handle_aroundBody0((MevocoVmInstanceBase$9) args[0], (ErrorCode) this.state[1], (Map) this.state[2]);
        return null;
    }
}

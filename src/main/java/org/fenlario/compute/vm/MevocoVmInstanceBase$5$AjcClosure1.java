/*
 * Holds the call for the error-handler body of MevocoVmInstanceBase$5 so around advice can run it
 * later; run takes the handler from its argument array and the error code and data map from stored
 * state indexes 1 and 2.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVmInstanceBase$5$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoVmInstanceBase$5.handle_aroundBody0((MevocoVmInstanceBase$5) args[0], (ErrorCode) this.state[1], (Map) this.state[2]);
        return null;
    }
}

/*
 * Closure used by the async-backup advice. It calls the flow-error body with the handler from
 * args[0], the error code from state[1] and the flow data from state[2].
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoVmInstanceBase$33$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$33$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        MevocoVmInstanceBase$33.handle_aroundBody0((MevocoVmInstanceBase$33) args[0], (ErrorCode) this.state[1], (Map) this.state[2]);
        return null;
    }
}

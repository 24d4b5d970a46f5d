/*
 * Closure for the around advice that runs the handle body of VMwareHelper$5 with the error code
 * from state index 1 and the flow data from index 2.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VMwareHelper$5$AjcClosure1 extends AroundClosure {
    public VMwareHelper$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        VMwareHelper$5.handle_aroundBody0((VMwareHelper$5) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}

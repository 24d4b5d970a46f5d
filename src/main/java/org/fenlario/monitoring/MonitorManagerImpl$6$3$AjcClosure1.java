/*
 * Around-advice closure for the error handler of the trigger deletion chain: on proceed it runs
 * the handler body with the handler from args, and the error code and flow data kept in its state.
 */
package org.fenlario.monitoring;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MonitorManagerImpl$6$3$AjcClosure1 extends AroundClosure {
    public MonitorManagerImpl$6$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MonitorManagerImpl$6$3.handle_aroundBody0((MonitorManagerImpl$6$3) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}

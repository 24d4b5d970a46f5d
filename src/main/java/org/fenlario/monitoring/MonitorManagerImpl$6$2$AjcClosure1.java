/*
 * Around-advice closure for the done handler of the trigger deletion chain: on proceed it runs the
 * handler body with the handler from args and the flow data map kept in its state.
 */
package org.fenlario.monitoring;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MonitorManagerImpl$6$2$AjcClosure1 extends AroundClosure {
    public MonitorManagerImpl$6$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MonitorManagerImpl$6$2.handle_aroundBody0((MonitorManagerImpl$6$2) args[0], (Map) state[1]);
        return null;
    }
}

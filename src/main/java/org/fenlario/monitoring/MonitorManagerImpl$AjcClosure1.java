/*
 * Closure for the around-advice on MonitorManagerImpl's handling of APIGetMonitorItemMsg. run
 * unpacks the manager, message and join point from its stored state, calls handle_aroundBody0 and
 * returns null.
 */
package org.fenlario.monitoring;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MonitorManagerImpl$AjcClosure1 extends AroundClosure {

    public MonitorManagerImpl$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MonitorManagerImpl.handle_aroundBody0((MonitorManagerImpl)state[0], (APIGetMonitorItemMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}

/*
 * Closure that lets the logging around-advice continue MonitorManagerImpl$10.call: run takes the
 * task from args[0], not from its stored state, and calls call_aroundBody0.
 */
package org.fenlario.monitoring;

import org.aspectj.runtime.internal.AroundClosure;

public class MonitorManagerImpl$10$AjcClosure1 extends AroundClosure {

    public MonitorManagerImpl$10$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        return MonitorManagerImpl$10.call_aroundBody0((MonitorManagerImpl$10)args[0]);
    }
}

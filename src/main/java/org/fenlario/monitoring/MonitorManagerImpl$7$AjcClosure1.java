/*
 * Around-advice closure that, on proceed, runs the success_aroundBody0 body for the
 * MonitorManagerImpl$7 instance passed in args.
 */
package org.fenlario.monitoring;

import org.aspectj.runtime.internal.AroundClosure;

public class MonitorManagerImpl$7$AjcClosure1 extends AroundClosure {
    public MonitorManagerImpl$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MonitorManagerImpl$7.success_aroundBody0((MonitorManagerImpl$7) args[0]);
        return null;
    }
}

/*
 * Around-advice closure that, on proceed, runs the success_aroundBody2 body for the
 * MonitorManagerImpl$7 instance passed in args.
 */
package org.fenlario.monitoring;

import org.aspectj.runtime.internal.AroundClosure;

public class MonitorManagerImpl$7$AjcClosure3 extends AroundClosure {
    public MonitorManagerImpl$7$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MonitorManagerImpl$7.success_aroundBody2((MonitorManagerImpl$7) args[0]);
        return null;
    }
}

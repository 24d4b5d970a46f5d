/*
 * Around-advice closure that, on proceed, runs the success_aroundBody2 body of the completion used
 * when a VM's triggers are deleted.
 */
package org.fenlario.monitoring;

import org.aspectj.runtime.internal.AroundClosure;

public class MonitorManagerImpl$9$AjcClosure3 extends AroundClosure {
    public MonitorManagerImpl$9$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MonitorManagerImpl$9.success_aroundBody2((MonitorManagerImpl$9) args[0]);
        return null;
    }
}

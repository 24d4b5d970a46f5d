/*
 * Around-advice closure that, on proceed, runs the fail_aroundBody6 body for the
 * MonitorManagerImpl$7 instance from args, with the error code kept in its state.
 */
package org.fenlario.monitoring;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MonitorManagerImpl$7$AjcClosure7 extends AroundClosure {
    public MonitorManagerImpl$7$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MonitorManagerImpl$7.fail_aroundBody6((MonitorManagerImpl$7) args[0], (ErrorCode) state[1]);
        return null;
    }
}

/*
 * Closure for the around-advice on MonitorManagerImpl.createTrigger. run reads the manager,
 * trigger inventory, completion and join point from its stored state and calls
 * createTrigger_aroundBody10.
 */
package org.fenlario.monitoring;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;

public class MonitorManagerImpl$AjcClosure11 extends AroundClosure {

    public MonitorManagerImpl$AjcClosure11(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state array must hold these four types at indexes 0 to 3 or the casts throw
        // ClassCastException; run always returns null.
        MonitorManagerImpl.createTrigger_aroundBody10((MonitorManagerImpl)state[0], (MonitorTriggerInventory)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}

/*
 * Closure that the around advice runs to invoke the real deleteVolume body with the arguments
 * captured for its join point.
 */
package org.fenlario.storage.migration.primary.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;

public class CephToCephMigrateVolumeFlow$5$AjcClosure1 extends AroundClosure {
    public CephToCephMigrateVolumeFlow$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // All arguments come from state: the step at index 0, then a String, a FlowTrigger,
        // another String, the iteration handle and the join point. This order must match the array
        // built where the closure is created.
        CephToCephMigrateVolumeFlow$5.deleteVolume_aroundBody0((CephToCephMigrateVolumeFlow$5) state[0], (String) state[1], (FlowTrigger) state[2], (String) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}

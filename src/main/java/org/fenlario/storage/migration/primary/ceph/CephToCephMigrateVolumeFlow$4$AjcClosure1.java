/*
 * Closure that AsyncSafeAspect's around advice runs to invoke the real purgeSnapshot body with the
 * arguments captured for the join point.
 */
package org.fenlario.storage.migration.primary.ceph;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;

public class CephToCephMigrateVolumeFlow$4$AjcClosure1 extends AroundClosure {
    public CephToCephMigrateVolumeFlow$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Every argument, including the step instance, comes from state, in the order {this,
        // psUuid, dstInstallPath, completion, joinPoint} built in purgeSnapshot.
        CephToCephMigrateVolumeFlow$4.purgeSnapshot_aroundBody0((CephToCephMigrateVolumeFlow$4) state[0], (String) state[1], (String) state[2], (WhileCompletion) state[3], (JoinPoint) state[4]);
        return null;
    }
}

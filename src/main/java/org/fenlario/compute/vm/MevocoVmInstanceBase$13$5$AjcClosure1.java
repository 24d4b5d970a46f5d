/*
 * Closure that lets AsyncSafeAspect's around advice resume backup-storage selection for a single
 * volume by unpacking its captured state into allocateBackupStorageBody.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.volume.VolumeVO;

public class MevocoVmInstanceBase$13$5$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$13$5$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order must match the array built in allocateBackupStorage: flow, clone
        // message, trigger, volume, loop completion, join point.
        MevocoVmInstanceBase$13$5.allocateBackupStorageBody((MevocoVmInstanceBase$13$5) state[0], (CloneVmInstanceMsg) state[1], (FlowTrigger) state[2], (VolumeVO) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}

/*
 * Closure that lets AsyncSafeAspect's around advice resume the size sync for a single volume: run
 * ignores its argument and unpacks the captured state into syncVolumeSizeBody.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.volume.VolumeVO;

public class MevocoVmInstanceBase$13$4$AjcClosure1 extends AroundClosure {
    public MevocoVmInstanceBase$13$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order must match the array built in syncVolumeSize: flow, trigger, error list,
        // volume, loop completion, join point. A shifted entry fails here with a
        // ClassCastException.
        MevocoVmInstanceBase$13$4.syncVolumeSizeBody((MevocoVmInstanceBase$13$4) state[0], (FlowTrigger) state[1], (ErrorCodeList) state[2], (VolumeVO) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}

/*
 * Closure that AsyncSafeAspect invokes around refreshVolumeSize: it unpacks the flow, trigger,
 * error list, volume, per-item completion and join point from its stored state by position and
 * forwards them to refreshVolumeSizeImpl.
 */
package org.fenlario.storage.migration;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.volume.VolumeVO;

public class RefreshVolumesActualSizeClosure extends AroundClosure {
    
    public RefreshVolumesActualSizeClosure(Object[] paramsEscape) {
        super(paramsEscape);
    }

    public Object run(Object[] paramsEscape) {
        // These positions must match the array built in
        // RefreshVolumesActualSizeFlow.refreshVolumeSize; if the two orders differ, the casts
        // throw ClassCastException.
        RefreshVolumesActualSizeFlow AsyncSafe_this = (RefreshVolumesActualSizeFlow)state[0];
        FlowTrigger trigger = (FlowTrigger)state[1];
        List errors = (List)state[2];
        VolumeVO volume = (VolumeVO)state[3];
        WhileCompletion completion = (WhileCompletion)state[4];
        JoinPoint passInUnsafe = (JoinPoint)state[5];
        RefreshVolumesActualSizeFlow.refreshVolumeSizeImpl(AsyncSafe_this , trigger, errors, volume, completion, passInUnsafe);
        return null;
    }
}

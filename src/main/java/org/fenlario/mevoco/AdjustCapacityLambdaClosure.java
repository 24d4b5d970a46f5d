/*
 * Packs the flow, its three shared maps, the job, the job's completion and the join point so that
 * AsyncSafeAspect's around advice can run AdjustSnapshotCapacityFlow.adjustCapacityBody.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;

public class AdjustCapacityLambdaClosure extends AroundClosure {
    public AdjustCapacityLambdaClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = super.state;
        // The run arguments are ignored. Every value comes from the state array, in the order
        // adjustCapacity filled it.
        AdjustSnapshotCapacityFlow.adjustCapacityBody((AdjustSnapshotCapacityFlow)state[0], (Map)state[1], (Map)state[2], (Map)state[3], (CreateVolumesSnapshotsJobStruct)state[4], (WhileCompletion)state[5], (JoinPoint) state[6]);
        return null;
    }
}

/*
 * An AroundClosure that AsyncSafeAspect runs around each job. It unpacks the flow, trigger, error
 * list, job, per-iteration completion and join point from slots 0 to 5 of the state array and
 * calls lambda$0_aroundBody0. The slot order must match the array built in handleJob.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;

public class MevocoVolumeBase$23$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$23$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$23.lambda$0_aroundBody0((MevocoVolumeBase$23)state[0], (FlowTrigger)state[1], (ErrorCodeList)state[2], (CreateVolumesSnapshotsJobStruct)state[3], (WhileCompletion)state[4], (JoinPoint)state[5]);
        return null;
    }
}

/*
 * Around-closure for block streaming: it takes the base, the CreateVolumesSnapshotsJobStruct, a
 * completion and the join point from state indexes 0 to 3, calls blockStreamVolume_aroundBody22,
 * and returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;

public class MevocoVolumeBase$AjcClosure23
extends AroundClosure {
    public MevocoVolumeBase$AjcClosure23(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoVolumeBase.blockStreamVolume_aroundBody22((MevocoVolumeBase)state[0], (CreateVolumesSnapshotsJobStruct)state[1], (Completion)state[2], (JoinPoint)state[3]);
        return null;
    }
}

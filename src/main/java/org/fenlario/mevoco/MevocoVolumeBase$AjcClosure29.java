package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotMsg;

/**
 * Around-closure for CreateVolumesSnapshotMsg: it casts state indexes 0 to 2 to the base, the
 * message and the join point, then runs handle_aroundBody28 and returns null.
 */
public class MevocoVolumeBase$AjcClosure29
extends AroundClosure {
    public MevocoVolumeBase$AjcClosure29(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoVolumeBase.handle_aroundBody28((MevocoVolumeBase)state[0], (CreateVolumesSnapshotMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}

/*
 * Around-closure for the inner overlay snapshot message: it takes the base, the
 * CreateVolumesSnapshotOverlayInnerMsg and the join point from state indexes 0 to 2 and runs
 * handle_aroundBody12.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;

public class MevocoVolumeBase$AjcClosure13
extends AroundClosure {
    public MevocoVolumeBase$AjcClosure13(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoVolumeBase.handle_aroundBody12((MevocoVolumeBase)state[0], (CreateVolumesSnapshotOverlayInnerMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}

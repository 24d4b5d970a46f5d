/*
 * Around-closure for the API snapshot request: it casts state indexes 0 to 2 to the base, the
 * APICreateVolumesSnapshotMsg and the join point, calls handle_aroundBody30, and returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.storage.snapshot.APICreateVolumesSnapshotMsg;

public class MevocoVolumeBase$AjcClosure31
extends AroundClosure {
    public MevocoVolumeBase$AjcClosure31(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoVolumeBase.handle_aroundBody30((MevocoVolumeBase)state[0], (APICreateVolumesSnapshotMsg)state[1], (JoinPoint)state[2]);
        return null;
    }
}

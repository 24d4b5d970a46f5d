/*
 * Around-closure for offline volume snapshots: it passes the base, the inner overlay message, its
 * CreateVolumesSnapshotOverlayInnerContext, a completion and the join point, taken from state
 * indexes 0 to 4, to createVolumesSnapshotOffline_aroundBody24.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;

public class MevocoVolumeBase$AjcClosure25
extends AroundClosure {
    public MevocoVolumeBase$AjcClosure25(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoVolumeBase.createVolumesSnapshotOffline_aroundBody24((MevocoVolumeBase)state[0], (CreateVolumesSnapshotOverlayInnerMsg)state[1], (MevocoVolumeBase.CreateVolumesSnapshotOverlayInnerContext)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}

/*
 * Around-closure for the after-snapshot hook. It casts six state entries: the base, an iterator,
 * the inner overlay message, the KVM snapshot reply, a completion and the join point. It passes
 * them in that order to afterTakeVolumesSnapshot_aroundBody16 and returns null.
 */
package org.fenlario.mevoco;

import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmReply;

public class MevocoVolumeBase$AjcClosure17
extends AroundClosure {
    public MevocoVolumeBase$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoVolumeBase.afterTakeVolumesSnapshot_aroundBody16((MevocoVolumeBase)state[0], (Iterator)state[1], (CreateVolumesSnapshotOverlayInnerMsg)state[2], (TakeVolumesSnapshotOnKvmReply)state[3], (Completion)state[4], (JoinPoint)state[5]);
        return null;
    }
}

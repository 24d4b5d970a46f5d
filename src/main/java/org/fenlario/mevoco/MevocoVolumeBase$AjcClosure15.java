/*
 * Around-closure for the before-snapshot hook. It unpacks seven state entries in order: the base,
 * an iterator, the inner overlay message, the KVM snapshot message, a data map, a completion and
 * the join point. It passes them to beforeTakeVolumesSnapshot_aroundBody14, so the state array
 * must keep this order.
 */
package org.fenlario.mevoco;

import java.util.Iterator;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;

public class MevocoVolumeBase$AjcClosure15
extends AroundClosure {
    public MevocoVolumeBase$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoVolumeBase.beforeTakeVolumesSnapshot_aroundBody14((MevocoVolumeBase)state[0], (Iterator)state[1], (CreateVolumesSnapshotOverlayInnerMsg)state[2], (TakeVolumesSnapshotOnKvmMsg)state[3], (Map)state[4], (Completion)state[5], (JoinPoint)state[6]);
        return null;
    }
}

/*
 * Around-closure run after a snapshot is created: it casts the base, an iterator, the
 * VolumeSnapshotInventory, a completion and the join point from state indexes 0 to 4 and calls
 * afterVolumeSnapshotCreated_aroundBody20.
 */
package org.fenlario.mevoco;

import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.snapshot.VolumeSnapshotInventory;

public class MevocoVolumeBase$AjcClosure21
extends AroundClosure {
    public MevocoVolumeBase$AjcClosure21(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        MevocoVolumeBase.afterVolumeSnapshotCreated_aroundBody20((MevocoVolumeBase)state[0], (Iterator)state[1], (VolumeSnapshotInventory)state[2], (Completion)state[3], (JoinPoint)state[4]);
        return null;
    }
}

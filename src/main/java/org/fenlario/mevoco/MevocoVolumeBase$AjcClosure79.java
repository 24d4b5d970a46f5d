/*
 * Packs the body of lambda$11 on MevocoVolumeBase into an AspectJ AroundClosure, carrying the
 * overlay context, a CreateVolumeSnapshotMsg and a WhileCompletion.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.storage.snapshot.CreateVolumeSnapshotMsg;

public class MevocoVolumeBase$AjcClosure79 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure79(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // Slot 1 is the CreateVolumesSnapshotOverlayInnerContext, shared by reference with the caller,
    // and slot 3 the WhileCompletion that the callee reports through; the join point is last.
    MevocoVolumeBase.lambda$11_aroundBody78((MevocoVolumeBase)state[0], (MevocoVolumeBase.CreateVolumesSnapshotOverlayInnerContext)state[1], (CreateVolumeSnapshotMsg)state[2], (WhileCompletion)state[3], (JoinPoint)state[4]);
    return null;
  }
}

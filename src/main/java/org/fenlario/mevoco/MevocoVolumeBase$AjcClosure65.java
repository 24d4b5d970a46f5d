/*
 * Packs the call behind access$6 on MevocoVolumeBase into an AspectJ AroundClosure, with the same
 * message, context and completion layout as the access$5 closure.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;

public class MevocoVolumeBase$AjcClosure65 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure65(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // Slots 0 to 4 hold the receiver, message, CreateVolumesSnapshotOverlayInnerContext,
    // Completion and join point; the context is shared by reference, not copied.
    MevocoVolumeBase.access$6_aroundBody64((MevocoVolumeBase)state[0], (CreateVolumesSnapshotOverlayInnerMsg)state[1], (MevocoVolumeBase.CreateVolumesSnapshotOverlayInnerContext)state[2], (Completion)state[3], (JoinPoint)state[4]);
    return null;
  }
}

/*
 * Packs the call behind access$5 on MevocoVolumeBase into an AspectJ AroundClosure, carrying the
 * overlay inner message and the shared CreateVolumesSnapshotOverlayInnerContext.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;

public class MevocoVolumeBase$AjcClosure63 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure63(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // The context object in slot 2 is passed by reference, so any change the callee makes to it is
    // seen by every other holder; the Completion in slot 3 reports the outcome.
    MevocoVolumeBase.access$5_aroundBody62((MevocoVolumeBase)state[0], (CreateVolumesSnapshotOverlayInnerMsg)state[1], (MevocoVolumeBase.CreateVolumesSnapshotOverlayInnerContext)state[2], (Completion)state[3], (JoinPoint)state[4]);
    return null;
  }
}

/*
 * Packs a handler call for VolumeDeletionMsg on MevocoVolumeBase into an AspectJ AroundClosure,
 * run when the advice proceeds.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.VolumeDeletionMsg;

public class MevocoVolumeBase$AjcClosure59 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure59(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // The receiver, deletion message and join point come from slots 0 to 2; any result of the call
    // is dropped and null returned.
    MevocoVolumeBase.handle_aroundBody58((MevocoVolumeBase)state[0], (VolumeDeletionMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}

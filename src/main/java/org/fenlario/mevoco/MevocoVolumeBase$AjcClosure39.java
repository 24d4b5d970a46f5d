/*
 * Packs a call that handles a delete-volume-QoS message on MevocoVolumeBase into an AspectJ
 * AroundClosure, run when the advice proceeds.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.APIDeleteVolumeQosMsg;

public class MevocoVolumeBase$AjcClosure39 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure39(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // Slot 0 is the receiver, slot 1 the message and slot 2 the join point; a mismatched slot
    // fails the cast at once.
    MevocoVolumeBase.handle_aroundBody38((MevocoVolumeBase)state[0], (APIDeleteVolumeQosMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}

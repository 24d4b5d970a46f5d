/*
 * Packs a handler call for APIGetVolumeQosMsg on MevocoVolumeBase into an AspectJ AroundClosure,
 * run when the advice proceeds.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.APIGetVolumeQosMsg;

public class MevocoVolumeBase$AjcClosure57 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure57(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // Slots 0 to 2 must hold the receiver, the message and the join point, in that order, or the
    // casts throw ClassCastException.
    MevocoVolumeBase.handle_aroundBody56((MevocoVolumeBase)state[0], (APIGetVolumeQosMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}

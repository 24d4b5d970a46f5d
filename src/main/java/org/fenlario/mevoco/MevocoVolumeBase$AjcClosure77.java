/*
 * Packs the call behind access$20 on MevocoVolumeBase into an AspectJ AroundClosure, taking a
 * SetVolumeQosMsg and a Completion.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.volume.SetVolumeQosMsg;

public class MevocoVolumeBase$AjcClosure77 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure77(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // Slots 0 to 3 hold the receiver, the message, the Completion and the join point; a wrong type
    // in any slot throws ClassCastException.
    MevocoVolumeBase.access$20_aroundBody76((MevocoVolumeBase)state[0], (SetVolumeQosMsg)state[1], (Completion)state[2], (JoinPoint)state[3]);
    return null;
  }
}

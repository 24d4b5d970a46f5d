/*
 * Packs the QoS set call on MevocoVolumeBase into an AspectJ AroundClosure, storing its arguments
 * in state until proceed runs it.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.volume.SetVolumeQosMsg;

public class MevocoVolumeBase$AjcClosure49 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure49(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // Slots 0 to 3 are cast to the receiver, message, Completion and join point; outcomes go
    // through the Completion, as run always returns null.
    MevocoVolumeBase.setVolumeQos_aroundBody48((MevocoVolumeBase)state[0], (SetVolumeQosMsg)state[1], (Completion)state[2], (JoinPoint)state[3]);
    return null;
  }
}

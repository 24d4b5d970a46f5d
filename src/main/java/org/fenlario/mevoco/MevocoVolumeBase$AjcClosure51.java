/*
 * Packs a handler call for SetVolumeQosMsg on MevocoVolumeBase into an AspectJ AroundClosure, run
 * when the advice proceeds.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.SetVolumeQosMsg;

public class MevocoVolumeBase$AjcClosure51 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure51(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // Slots 0 to 2 hold the receiver, message and join point; any result of the call is dropped,
    // and run returns null.
    MevocoVolumeBase.handle_aroundBody50((MevocoVolumeBase)state[0], (SetVolumeQosMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}

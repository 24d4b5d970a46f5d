/*
 * Packs a call that handles an IO-thread-pin message on MevocoVolumeBase into an AspectJ
 * AroundClosure, run when the advice proceeds.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.APISetVolumeIoThreadPinMsg;

public class MevocoVolumeBase$AjcClosure5 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure5(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // State must hold the volume base, the APISetVolumeIoThreadPinMsg and the join point in slots
    // 0 to 2; any other type throws ClassCastException.
    MevocoVolumeBase.handle_aroundBody4((MevocoVolumeBase)state[0], (APISetVolumeIoThreadPinMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}

/*
 * Packs a handler call for APISetVolumeQosMsg on MevocoVolumeBase into an AspectJ AroundClosure,
 * run when the advice proceeds.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.APISetVolumeQosMsg;

public class MevocoVolumeBase$AjcClosure53 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure53(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // Slots 0 to 2 hold the receiver, the API message and the join point; a mismatched type fails
    // the cast before the call runs.
    MevocoVolumeBase.handle_aroundBody52((MevocoVolumeBase)state[0], (APISetVolumeQosMsg)state[1], (JoinPoint)state[2]);
    return null;
  }
}

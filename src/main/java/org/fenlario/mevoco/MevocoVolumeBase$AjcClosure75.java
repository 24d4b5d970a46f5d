/*
 * Packs the call behind access$19 on MevocoVolumeBase into an AspectJ AroundClosure, taking an
 * APIDeleteVolumeQosMsg and a ReturnValueCompletion.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.volume.APIDeleteVolumeQosMsg;

public class MevocoVolumeBase$AjcClosure75 extends AroundClosure { 
  public MevocoVolumeBase$AjcClosure75(Object[] args) { 
    super(args); 
  }

  public Object run(Object[] args) { 
    Object[] state = super.state;
    // The ReturnValueCompletion in slot 2 is the only path for a result, since run returns null;
    // slot order 0 to 3 must match these casts.
    MevocoVolumeBase.access$19_aroundBody74((MevocoVolumeBase)state[0], (APIDeleteVolumeQosMsg)state[1], (ReturnValueCompletion)state[2], (JoinPoint)state[3]);
    return null;
  }
}
